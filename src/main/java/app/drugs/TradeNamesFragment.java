/*
 * Fills a list from the trade names already held in HomeActivity.homeViewModel.items and filters
 * it as the user types. loadTradeNames rebuilds tradeNames, the list the adapter shows, from that
 * source. The search watcher rebuilds it the same way and then keeps only the matching names, so a
 * shorter query widens the results again.
 */
package app.drugs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.Drug;
import app.drugs.model.ListItem;
import app.drugs.ui.ScientificNameAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.util.Utilities;

import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;

/**
 * A searchable list of trade names taken from HomeActivity.homeViewModel.items. Tapping an
 * item opens its detail screen.
 */
public class TradeNamesFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public ArrayList<ListItem> tradeNames = new ArrayList<>();
    public ScientificNameAdapter adapter;

    public TradeNamesFragment() {  }

    /**
     * Must run after the adapter exists, since it ends with notifyDataSetChanged. Each item keeps
     * the drug's id and name and no third value.
     */
    public final void loadTradeNames() {
        tradeNames.clear();
        for (Drug tradeName : HomeActivity.homeViewModel.items) {
            tradeNames.add(new ListItem(tradeName.id, tradeName.name, null));
        }
        adapter.notifyDataSetChanged();
    }

    public static void reload(TradeNamesFragment fragment) { fragment.loadTradeNames(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every call, even when the kept view is returned; tapping an item sets it back to
        // true.
        HomeActivity.isDetailShown = false;
        // The views, adapter and search watcher are created only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_names, container, false);
            recyclerView = rootView.findViewById(R.id.recycler_f_tradeNames);
            searchInput = rootView.findViewById(R.id.f_tradeNames_search);

            tradeNames.clear();
            adapter = new ScientificNameAdapter(
                    rootView.getContext(),
                    tradeNames,
                    (view, position) -> {
                        // The position refers to the current, possibly filtered, list, so the
                        // tapped entry is the one on screen.
                        ListItem item = tradeNames.get(position);
                        // The keyboard is hidden before the screen switches, since the search
                        // field may still hold focus.
                        Utilities.hideKeyboard(view, rootView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.id);
                        bundle.putString("name", item.name);
                        TradeNameDetailsFragment fragment = new TradeNameDetailsFragment();
                        fragment.setArguments(bundle);
                        Utilities.replaceFragment(
                                rootView.getContext(),
                                fragment,
                                R.id.home_container,
                                R.anim.slide_from_righ,
                                R.anim.slide_to_left,
                                R.anim.slide_from_left,
                                R.anim.slide_to_right,
                                item.name);
                        HomeActivity.isDetailShown = true;
                    }
            );

            recyclerView.addItemDecoration(
                    new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL)
            );
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            loadTradeNames();

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query is trimmed, so a query of only spaces counts as empty and restores
                    // the full list.
                    String text = s.toString().trim();
                    if (text.length() > 0) {
                        tradeNames.clear();
                        loadTradeNames();
                        // Matches are added back into tradeNames, so the loop walks a copy instead
                        // of the list it changes.
                        ArrayList<ListItem> arrayList = new ArrayList<>(tradeNames);
                        tradeNames.clear();
                        for (ListItem element : arrayList) {
                            // The match ignores case and can fall anywhere in the name: "MENT"
                            // lowers to "ment", which keeps "Augmentin" and drops "Panadol".
                            if (element.name.toLowerCase().contains(text.toLowerCase())) {
                                tradeNames.add(element);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty query reloads every name from the source.
                        reload(TradeNamesFragment.this);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        return rootView;
    }
}
