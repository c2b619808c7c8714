/*
 * Shows the drugs that belong to one chosen entry, such as a form from FormsFragment, and opens
 * the details for a tapped drug. The id, name and URL come from the fragment arguments; loadItems
 * posts the id to that URL, looks up each returned drug id in the local database for its name, and
 * fills the list sorted by name. A progress bar shows while a request is pending and a reload
 * button appears after a failure so the user can retry. The view is built once and reused on later
 * onCreateView calls.
 */
package app.drugs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DrugDao;
import app.drugs.listeners.ErrorListener;
import app.drugs.listeners.ItemClickListener;
import app.drugs.listeners.ResponseListener;
import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;
import app.network.ErrorHandler;
import app.network.ResponseHandler;
import app.network.StringRequest;
import app.network.queue.SpaceItemDecoration;
import app.network.queue.VolleySingleton;
import app.util.Utilities;

import com.android.volley.Request;
import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ItemFragment extends Fragment {

    /**
     * Cached view; non-null means all the setup below has already run.
     */
    private View rootView;
    private HomeActivity homeActivity;

    private ImageView backButton;
    private TextView nameView;
    private ProgressBar progressBar;
    private Button reloadButton;

    private RecyclerView recyclerView;
    /**
     * Backs the adapter; the click handler reads it by position and the reply handler appends to
     * it.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private ScientificNameAdapter adapter;

    private String itemId;
    private String itemName;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        if(rootView == null){

            rootView = inflater.inflate(R.layout.fragment_item, container, false);
            homeActivity = (HomeActivity) rootView.getContext();

            // The arguments must be set with id, name and url before the view is created, as
            // FormsFragment does; with no arguments getArguments() is null and this throws.
            itemId = getArguments().getString("id");
            itemName = getArguments().getString("name");
            url = getArguments().getString("url");


            backButton = rootView.findViewById(R.id.f_item_back);
            recyclerView = rootView.findViewById(R.id.recycler_f_items);
            nameView = rootView.findViewById(R.id.f_item_name);
            progressBar = rootView.findViewById(R.id.f_item_progress);
            reloadButton = rootView.findViewById(R.id.f_item_reload);

            nameView.setText(itemName);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Goes back through the activity's own back handling, the same path as the
                    // system back key.
                    homeActivity.onBackPressed();
                }
            });


            // Cleared before the adapter is built on it, so the first load starts from an empty
            // list.
            items.clear();
            adapter = new ScientificNameAdapter(rootView.getContext(), items, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {


                    ListItem selectedItem = items.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedItem.id);
                    bundle.putString("name", selectedItem.name);

                    TradeNameDetailsFragment detailsFragment = new TradeNameDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    // The last argument is this list's name, itemName, not the tapped drug's name.
                    Utilities.replaceFragment(view.getContext(), detailsFragment, R.id.home_container,
                            R.anim.slide_from_righ, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, itemName);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));

            // Item spacing scales with the screen size
            int space = Utilities.getScreenWidth(rootView.getContext()) / 80;
            // Integer division: a 1080-pixel-wide screen gives 1080 / 80 = 13, the fraction
            // dropped; the spacing decoration is added before the divider.
            recyclerView.addItemDecoration(new SpaceItemDecoration(space));
            recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));

            recyclerView.setAdapter(adapter);

            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadItems();
                }
            });
            // The first load runs here, once per view; any later load comes only from the reload
            // button.
            loadItems();
        }
        return rootView;
    }

    /**
     * Starts one POST request for the list. It shows the progress bar and hides the reload button
     * first, so the button cannot queue a second request while one is pending. Every delivered
     * reply or error hides the progress bar, and each failure path, a null reply, an unreadable
     * reply or a network error, shows the reload button again.
     */
    private void loadItems() {

        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new ResponseHandler(getContext(), new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Hidden before the null check so it clears on every delivered reply, good
                        // or bad.
                        progressBar.setVisibility(View.GONE);
                        if(response != null){
                            try {
                                JSONArray tradeNames = response.getJSONArray("success");
                                for (int i = 0; i < tradeNames.length(); i++) {

                                    JSONObject tradeName = tradeNames.getJSONObject(i);
                                    String id = tradeName.get("id").toString();


                                    // Each name is looked up by id in the local drug table that
                                    // MainDataListener fills at startup.
                                    DrugDao dao = HomeActivity.drugsDatabase.drugDao();
                                    String name = dao.getNameById(id);
                                    // An id missing from the table (added on the server after the
                                    // first launch) has a null name, which would make the sort
                                    // below throw, so it is left out.
                                    ListItem item = new ListItem(id, name, null);
                                    if (name != null) items.add(item);
                                }
                                // This sort is case-sensitive, unlike NameComparator2: "Zinc"
                                // sorts before "aspirin". No name is null here because rows with a
                                // null name were skipped above.
                                Collections.sort(items, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        ListItem item1 = (ListItem) o1;
                                        ListItem item2 = (ListItem) o2;
                                        return item1.name.compareTo(item2.name);
                                    }
                                });
                                adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // A reply that cannot be read offers a retry too.
                                e.printStackTrace();
                                // Rows added before the unreadable entry stay in the list, and a
                                // retry appends to them.
                                reloadButton.setVisibility(View.VISIBLE);
                            }
                        }else {

                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                }),
                new ErrorHandler(getContext(), new ErrorListener() {
                    @Override
                    public void onErrorResponse() {

                        progressBar.setVisibility(View.GONE);
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                })){
            // Volley reads these when building the POST body: the item id from the arguments and
            // the token.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("id", itemId);
                parameters.put("token", "API_TOKEN_PLACEHOLDER");
                return parameters;
            }
        };
        // The request goes on the shared queue from VolleySingleton, using the view's context.
        VolleySingleton.getInstance(rootView.getContext()).addToRequestQueue(request);
    }
}
