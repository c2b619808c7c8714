package app.network.queue;

import android.content.Context;

import app.model.CategoryEntry;

import b.b.k.l;

import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;

public class MenuActivity extends l {
    /**
     * Every endpoint shares one base URL and differs only in the script name appended.
     */
    public String getDrugsUrl(){
        return "https://app-backend.example/" + "get_drugs.php";
    }
    public String getCompaniesUrl(){
        return "https://app-backend.example/" + "get_companies.php";
    }
    public String getFormsUrl(){
        return "https://app-backend.example/" + "get_forms.php";
    }

    public String getDrugsWithFormUrl(){
        return "https://app-backend.example/" + "get_drugs_with_form.php";
    }

    public String getDrugsWithCompanyUrl(){
        return "https://app-backend.example/" + "get_drugs_with_company.php";
    }

    public String getScientificUrl(){
        return "https://app-backend.example/" + "get_scientific.php";
    }
    public String getDrugsWithScientificUrl(){
        return "https://app-backend.example/" + "get_drugs_with_s.php";
    }
    public String getDrugDetailsUrl(){
        return "https://app-backend.example/" + "drug_details.php";
    }
    /**
     * Builds one entry per menu_list string. iconsArray has five icons, so a menu_list longer than
     * five throws ArrayIndexOutOfBoundsException.
     */
    public ArrayList<CategoryEntry> buildMenuItems() {
        String[] listArray = getResources().getStringArray(R.array.menu_list);
        Integer[] iconsArray = {R.drawable.ic_homepage, R.drawable.ic_custom_search, R.drawable.ic_index, R.drawable.ic_favorite_list, R.drawable.ic_logout};
        ArrayList<CategoryEntry> listItemsArray = new ArrayList<>();
        for (int i = 0; i < listArray.length; i++) {
            CategoryEntry entry = new CategoryEntry();
            entry.title = listArray[i];
            entry.icon = iconsArray[i];
            // Only the third entry (index 2) gets children, taken from index_list. iconsArray2
            // holds four zeros, so an index_list longer than four throws.
            if (i == 2) {
                String[] indexArray = getResources().getStringArray(R.array.index_list);
                Integer[] iconsArray2 = {0, 0, 0, 0};
                ArrayList<CategoryEntry> subList = new ArrayList<>();
                for (int j = 0; j < indexArray.length; j++) {
                    CategoryEntry subEntry = new CategoryEntry();
                    subEntry.title = indexArray[j];
                    subEntry.icon = iconsArray2[j];
                    subList.add(subEntry);
                }
                entry.subEntries = subList;
            }
            listItemsArray.add(entry);
        }
        return listItemsArray;
    }

    public Context asContext(){
        return this;
    }
}
