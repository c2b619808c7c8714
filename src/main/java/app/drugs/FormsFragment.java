/*
 * Lists forms fetched from the server and, for a tapped form, opens a list of the drugs that have
 * it. On the first view creation it builds the list and queues one POST request;
 * FormsResponseListener fills the public items list and refreshes the public adapter when the
 * reply arrives, and FormsErrorListener does nothing on failure. The view is cached across
 * onCreateView calls and detached from its old parent in onDestroyView so it can be attached
 * again.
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

import app.drugs.listeners.ItemClickListener;
import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;
import app.network.ErrorHandler;
import app.network.ResponseHandler;
import app.network.StringRequest;
import app.network.queue.VolleySingleton;
import app.util.Utilities;

import com.android.volley.Request;
import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;

public class FormsFragment extends Fragment {

    private View rootView;
    private HomeActivity homeActivity;

    private RecyclerView recyclerView;
    public ScientificNameAdapter adapter;
    public ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Runs on every view creation, including reuse of the cached view, so coming back to this
        // screen clears the detail flag.
        HomeActivity.isDetailShown = false;
        if(rootView == null){

            rootView = inflater.inflate(R.layout.fragment_forms, container, false);
            // The cast requires the hosting context to be HomeActivity; any other host throws
            // ClassCastException here.
            homeActivity = (HomeActivity) rootView.getContext();

            recyclerView = rootView.findViewById(R.id.recycler_f_forms);

            items.clear();
            adapter = new ScientificNameAdapter(rootView.getContext(), items, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ListItem selectedItem = items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedItem.id);
                    bundle.putString("name", selectedItem.name);
                    // ItemFragment posts the tapped form's id to this URL to fetch the drugs with
                    // that form.
                    bundle.putString("url", homeActivity.getDrugsWithFormUrl());
                    ItemFragment itemFragment = new ItemFragment();
                    itemFragment.setArguments(bundle);

                    Utilities.replaceFragment(view.getContext(), itemFragment, R.id.home_container,
                            R.anim.slide_from_righ, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, selectedItem.name);
                    HomeActivity.isDetailShown = true;
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            // The request is queued only inside this block, so a reused view does not fetch or
            // append the forms again.
            String url = ((HomeActivity)getActivity()).getFormsUrl();

            // The handlers wrap the listeners that fill or ignore the list; FormsRequest supplies
            // the token parameter for the POST body.
            StringRequest stringRequest = new FormsRequest(this, Request.Method.POST, url,
                    new ResponseHandler(getContext(), new FormsResponseListener(this)),
                    new ErrorHandler(getContext(), new FormsErrorListener(this)));
            VolleySingleton.getInstance(rootView.getContext()).addToRequestQueue(stringRequest);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detach the cached view so it can be re-added on the next onCreateView
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }
}
