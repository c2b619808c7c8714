/*
 * Shows a sorted, tappable list of scientific names fetched by a Volley POST to the URL that
 * HomeActivity supplies. The root view is inflated once, kept in a field and handed back on later
 * onCreateView calls, so the list, the adapter and the first load survive view recreation;
 * onDestroyView only detaches it. loadNames shows the progress bar, and its response or error
 * callback hides it and shows the reload button whenever nothing usable came back. Tapping a row
 * opens ItemFragment with that row's id, name and a second URL from HomeActivity.
 */
package app.drugs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utilities;

import app.drugs.listeners.ErrorListener;
import app.drugs.listeners.ItemClickListener;
import app.drugs.listeners.ResponseListener;
import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;

import app.network.ErrorHandler;
import app.network.ResponseHandler;
import app.network.StringRequest;
import app.network.queue.VolleySingleton;

import com.android.volley.Request;
import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ScientificNamesFragment extends Fragment {

    EditText searchField;

    RecyclerView recyclerView;
    ScientificNameAdapter adapter;
    /**
     * The adapter holds this same list object, so appending here and calling notifyDataSetChanged
     * is enough to update the RecyclerView.
     */
    ArrayList<ListItem> scientificNames = new ArrayList<>();
    /**
     * Built on the first onCreateView and reused afterwards; a null value is what triggers the
     * one-time setup.
     */
    private View rootView;
    private HomeActivity homeActivity;
    private ProgressBar progressBar;
    private Button reloadButton;

    /**
     * Called by the reload button; it simply runs loadNames again on the given fragment.
     */
    public static void retryLoad(ScientificNamesFragment f){
        f.loadNames();
    }

    @Override
    public void onDestroyView() {
        // Needed because onCreateView returns this same cached view; Android refuses to add a view
        // that still has a parent, so it must be detached first.
        if (rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }


    private void loadNames() {

        // While a request is pending only the spinner shows; each callback below hides it again.
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);

        // getActivity must be a HomeActivity and attached, otherwise the cast or the URL lookup
        // fails before anything is queued.
        StringRequest request = new StringRequest(Request.Method.POST, ((HomeActivity) getActivity()).getScientificUrl(), new ResponseHandler(getContext(), new ResponseListener() {
            @Override
            public void onResponse(org.json.JSONObject r) {
                progressBar.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                // A null response leaves the list as it was and shows the reload button.
                if (r != null) {
                    try {
                        // The reply must be an object whose "success" field is an array of objects
                        // with "id" and "name"; get().toString() turns numeric ids into strings
                        // too.
                        org.json.JSONArray namesArray = r.getJSONArray("success");
                        for (int i = 0; i < namesArray.length(); i++) {
                            org.json.JSONObject object = namesArray.getJSONObject(i);
                            String id = object.get("id").toString();
                            String name = object.get("name").toString();
                            // Entries are appended to the existing list, which is only cleared
                            // when the view is first built.
                            scientificNames.add(new ListItem(id, name, null));
                        }
                        // Sorting before the notify keeps adapter positions equal to list indexes,
                        // which the row click handler relies on when it calls
                        // scientificNames.get(position).
                        Collections.sort(scientificNames,new NameComparator3(ScientificNamesFragment.this));
                        adapter.notifyDataSetChanged();
                    } catch (org.json.JSONException e) {
                        // A reply that cannot be read offers a retry.
                        e.printStackTrace();
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    reloadButton.setVisibility(View.VISIBLE);
                }
            }
        }
        ), new ErrorHandler(getContext(),new ErrorListener() {
            @Override
            public void onErrorResponse() {
                progressBar.setVisibility(View.GONE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
        )
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The request body carries a single form field, token.
                params.put("token", "API_TOKEN_PLACEHOLDER");
                return params;
            }
        };


        // Volley delivers the callbacks above on the main thread, so they can touch the views
        // directly.
        VolleySingleton.getInstance(rootView.getContext()).addToRequestQueue(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on each view creation; the row click handler sets it back to true once a detail
        // fragment is shown.
        HomeActivity.isDetailShown=false;
        // Later calls skip all setup and the network load and return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_scinetific_names, container, false);
            homeActivity = (HomeActivity) rootView.getContext();

            recyclerView = rootView.findViewById(R.id.recycler_f_scientific);
            searchField = rootView.findViewById(R.id.f_scientific_search);
            progressBar = rootView.findViewById(R.id.f_scientific_progress);
            reloadButton = rootView.findViewById(R.id.f_scientific_reload);

            scientificNames.clear();
            adapter = new ScientificNameAdapter(rootView.getContext(), scientificNames, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the sorted scientificNames list, the same order the adapter
                    // displays.
                    ListItem item = scientificNames.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.id);
                    bundle.putString("name", item.name);
                    // The detail fragment gets the chosen id and name plus the URL from
                    // HomeActivity.getDrugsWithScientificUrl.
                    bundle.putString("url", homeActivity.getDrugsWithScientificUrl());
                    Fragment f = new ItemFragment();
                    f.setArguments(bundle);
                    // Swaps ItemFragment into home_container with slide-in and slide-out
                    // animations, passing the item name as the last argument.
                    Utilities.replaceFragment(rootView.getContext(), f, R.id.home_container, R.anim.slide_from_righ,
                            R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, item.name);
                    // The soft keyboard may still be up from the search field, so it is hidden
                    // before the detail appears.
                    Utilities.hideKeyboard(view, rootView.getContext());
                    HomeActivity.isDetailShown=true;
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad(ScientificNamesFragment.this);
                }
            });

            // First load, run only once because this block runs only while rootView is null.
            loadNames();
        }
        return rootView;
    }

}
