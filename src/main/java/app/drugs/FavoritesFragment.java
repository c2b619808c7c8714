/*
 * Shows the drugs marked as favorite in the local database as a vertical list, and opens a detail
 * screen for the tapped one. The view, adapter and list are built only on the first onCreateView;
 * later calls return the cached rootView, so the list keeps the favorites read at that moment. The
 * adapter is built on the same items list that the click handler indexes, so a tapped position
 * always maps to the row shown.
 */
package app.drugs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.Drug;
import app.db.DrugDao;
import app.drugs.listeners.ItemClickListener;
import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;
import app.util.Utilities;

import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {

    private View rootView;

    private RecyclerView recyclerView;
    private ScientificNameAdapter adapter;
    public ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


        // A non-null rootView means setup already ran, so this block, including the database read,
        // happens once per fragment instance.
        if(rootView == null){

            rootView = inflater.inflate(R.layout.fragment_my_favorites, container, false);

            recyclerView = rootView.findViewById(R.id.recycler_f_tradeNames);

            items.clear();
            adapter = new ScientificNameAdapter(rootView.getContext(), items, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position comes from the adapter backed by items, so it indexes the same
                    // list.
                    ListItem selectedItem = items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedItem.id);
                    bundle.putString("name", selectedItem.name);

                    TradeNameDetailsFragment detailsFragment = new TradeNameDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    Utilities.replaceFragment(rootView.getContext(), detailsFragment, R.id.home_container,
                            R.anim.slide_from_righ, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, selectedItem.name);
                    // The keyboard is hidden after the swap, so it does not stay open over the
                    // detail screen.
                    Utilities.hideKeyboard(view, rootView.getContext());

                    // Sets the shared static flag after the detail fragment is placed;
                    // FormsFragment resets it to false whenever its own view is created.
                    HomeActivity.isDetailShown = true;
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // Both clears run before any row is added, so the list starts empty even if this
            // fragment object was filled before.
            items.clear();

            DrugDao dao = HomeActivity.drugsDatabase.drugDao();
            // Read on the calling thread before returning the view; each row gets null as its
            // third ListItem argument.
            List<Drug> favorites = dao.getFavoriteDrugs();

            for(Drug drug : favorites){
                        items.add(new ListItem(drug.id, drug.name, null));
            }
            // One refresh after the loop covers every added row.
            adapter.notifyDataSetChanged();
        }
        return rootView;
    }
}
