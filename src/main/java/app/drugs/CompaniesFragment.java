/*
 * Shows a list of companies fetched from the server and opens a company's drug list when one is
 * tapped. onCreateView builds the views, the adapter and the list once, then calls loadCompanies.
 * loadCompanies POSTs to the activity's companies URL and fills the shared companies list that the
 * adapter displays. The progress bar and reload button swap visibility around each request, and
 * the reload button calls loadCompanies again. The root view is kept when the view is re-created,
 * and onDestroyView detaches it from its old parent.
 */
package app.drugs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.util.Utilities;

import app.network.ErrorHandler;
import app.network.ResponseHandler;
import app.network.StringRequest;
import app.network.queue.VolleySingleton;

import com.android.volley.Request;
import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CompaniesFragment extends Fragment {

    /**
     * Kept for the fragment's lifetime; onCreateView builds everything only while it is null, so
     * later calls reuse the same views and data.
     */
    public View rootView;
    public RecyclerView companiesRecycler;
    public HomeActivity activity;
    /**
     * Backs the adapter directly, so changes here appear after notifyDataSetChanged.
     */
    public ArrayList<ListItem> companies = new ArrayList<>();
    public ScientificNameAdapter adapter;
    public ProgressBar progressBar;
    public Button reloadButton;

    public CompaniesFragment() {  }

    @Override
    public void onDestroyView() {
        // A view that still has a parent can't be added to another container, so the kept rootView
        // is detached here and onCreateView can return it again.
        if (rootView.getParent() != null)
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    public static void reload(CompaniesFragment fragment) {
        fragment.loadCompanies();
    }

    /**
     * Must run after onCreateView has set rootView, progressBar and reloadButton, since it uses
     * all three and queues the request with rootView's context.
     */
    public final void loadCompanies() {
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                ((HomeActivity)getActivity()).getCompaniesUrl(),
                new ResponseHandler(getContext(), response -> {
                    // Both controls are hidden first; the reload button comes back only on a parse
                    // failure or a null reply.
                    progressBar.setVisibility(View.GONE);
                    reloadButton.setVisibility(View.GONE);
                    if (response != null) {
                        try {
                            // Companies are read from the "success" array, and each entry needs an
                            // id and a name. If a JSONException is thrown, the entries added so far stay in
                            // the list unsorted, and reload is shown for a retry.
                            JSONArray array = response.getJSONArray("success");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonElement = array.getJSONObject(i);
                                String id = jsonElement.get("id").toString();
                                String name = jsonElement.get("name").toString();
                                companies.add(new ListItem(id, name, null));
                            }

                            // Sorting runs on the whole list once all entries are added, ignoring
                            // case, so "abc" comes before "Bcd" because "abc" is less than "bcd".
                            Collections.sort(companies, new NameComparator(this));
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null reply offers a retry, like a failed request.
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                }),
                new ErrorHandler(getContext(), () -> {
                    // A failed request leaves the list unchanged and offers a retry.
                    progressBar.setVisibility(View.GONE);
                    reloadButton.setVisibility(View.VISIBLE);
                })
        ) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these as the POST form body.
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                return params;
            }
        };

        VolleySingleton.getInstance(rootView.getContext()).addToRequestQueue(stringRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every call, even when the kept view is returned; the item click below sets it
        // back to true.
        HomeActivity.isDetailShown = false;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_companies, container, false);
            activity = (HomeActivity) rootView.getContext();
            companiesRecycler = rootView.findViewById(R.id.recycler_f_companies);
            progressBar = rootView.findViewById(R.id.f_com_progress);
            reloadButton = rootView.findViewById(R.id.f_com_reload);

            // Cleared before the adapter is built, so the first load starts from an empty list.
            companies.clear();
            adapter = new ScientificNameAdapter(
                    rootView.getContext(),
                    companies,
                    (view, position) -> {
                        // The position indexes companies, the list the adapter shows. The chosen
                        // company's id and name go to ItemFragment together with the activity's
                        // drugs-with-company URL.
                        ListItem company = companies.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", company.id);
                        bundle.putString("name", company.name);
                        bundle.putString("url", activity.getDrugsWithCompanyUrl());
                        ItemFragment fragment = new ItemFragment();
                        fragment.setArguments(bundle);
                        // Shows ItemFragment in home_container with the four slide animations and
                        // passes company.name as the last argument.
                        Utilities.replaceFragment(
                                view.getContext(),
                                fragment,
                                R.id.home_container,
                                R.anim.slide_from_righ,
                                R.anim.slide_to_left,
                                R.anim.slide_from_left,
                                R.anim.slide_to_right,
                                company.name);
                        HomeActivity.isDetailShown = true;
                    }
            );

            companiesRecycler.addItemDecoration(
                    new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL)
            );
            companiesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            companiesRecycler.setAdapter(adapter);

            // The button repeats the same request as the first load.
            reloadButton.setOnClickListener(view -> reload(this));
            loadCompanies();
        }

        return rootView;
    }

}
