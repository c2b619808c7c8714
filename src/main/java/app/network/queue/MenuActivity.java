/*
 * Activity that holds the backend endpoints and builds the menu entries. Each URL getter appends
 * one script name to the static baseUrl; for example, getDrugsUrl gives baseUrl + "get_drugs.php".
 * Because baseUrl is static, changing it redirects every getter on every instance. buildMenuItems
 * pairs each menu_list string with an icon by position. Only the third entry gets subcategories,
 * taken from index_list.
 */
package app.network.queue;

import android.content.Context;

import app.drugs.model.CategoryEntry;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity {
    // The start and the tests point this at the backend stand-in.
    public static String baseUrl = "https://app-backend.example/";

    public String getDrugsUrl(){
        return baseUrl + "get_drugs.php";
    }
    public String getCompaniesUrl(){
        return baseUrl + "get_companies.php";
    }
    public String getFormsUrl(){
        return baseUrl + "get_forms.php";
    }

    public String getDrugsWithFormUrl(){
        return baseUrl + "get_drugs_with_form.php";
    }

    public String getDrugsWithCompanyUrl(){
        return baseUrl + "get_drugs_with_company.php";
    }

    public String getScientificUrl(){
        return baseUrl + "get_scientific.php";
    }
    public String getDrugsWithScientificUrl(){
        return baseUrl + "get_drugs_with_s.php";
    }
    public String getDrugDetailsUrl(){
        return baseUrl + "drug_details.php";
    }
    public ArrayList<CategoryEntry> buildMenuItems() {
        String[] listArray = getResources().getStringArray(R.array.menu_list);
        // Five icons are indexed by menu position, so a menu_list longer than five entries throws
        // ArrayIndexOutOfBoundsException.
        Integer[] iconsArray = {R.drawable.ic_homepage, R.drawable.ic_custom_search, R.drawable.ic_index, R.drawable.ic_favorite_list, R.drawable.ic_logout};
        ArrayList<CategoryEntry> listItemsArray = new ArrayList<>();
        for (int i = 0; i < listArray.length; i++) {
            CategoryEntry entry = new CategoryEntry();
            entry.title = listArray[i];
            entry.icon = iconsArray[i];
            // Only position 2, the third menu entry, gets a sub-list. Each sub-entry has icon 0,
            // and an index_list longer than four entries overruns iconsArray2.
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
                entry.subcategories = subList;
            }
            listItemsArray.add(entry);
        }
        return listItemsArray;
    }

    /**
     * Returns this activity as a plain Context for callers that need one.
     */
    public Context asContext(){
        return this;
    }
}
