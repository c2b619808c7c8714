/*
 * Handles taps on a subcategory inside an expanded menu category. It always closes the left
 * drawer, and only for parent category 2 maps child positions 0 to 3 to the trade names, forms,
 * scientific names and companies fragments, shows the chosen one in home_container with a fade,
 * then marks that parent category as selected in the activity.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.Utilities;

import app.drugs.CompaniesFragment;
import app.drugs.FormsFragment;
import app.drugs.HomeCallback;
import app.drugs.ScientificNamesFragment;
import app.drugs.TradeNamesFragment;
import app.drugs.listeners.ItemClickListener;

import com.zalvarex.nagy.drugegy.R;

public class MenuClickListener implements ItemClickListener {

    private final int action;
    private final CategoryListAdapter adapter;

    public MenuClickListener(CategoryListAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onItemClick(View view, int childPos) {
        // The adapter's navigator must be a HomeCallback, or this cast throws ClassCastException.
        HomeCallback callback = (HomeCallback) adapter.navigator;
        callback.activity.drawerLayout.closeDrawer(Gravity.LEFT);
        // only the category with index 2 opens a fragment for its children
        if (action == 2) {
            Context context;
            Fragment fragment;
            if (childPos == 0) {
                context = callback.activity.asContext();
                fragment = new TradeNamesFragment();
            } else if (childPos == 1) {
                context = callback.activity.asContext();
                fragment = new FormsFragment();
            } else if (childPos == 2) {
                context = callback.activity.asContext();
                fragment = new ScientificNamesFragment();
            } else if (childPos == 3) {
                context = callback.activity.asContext();
                fragment = new CompaniesFragment();
            } else {
                // Positions past 3 stop here after the drawer has already closed, so nothing is
                // replaced or selected.
                return;
            }
            // Zero pop animations and a null last argument are passed along with the fade-in and
            // fade-out.
            Utilities.replaceFragment(context, fragment, R.id.home_container, R.anim.fadin, R.anim.fadout, 0, 0, null);
            // Selects the parent index, e.g. tapping child 2 under category 2 opens
            // ScientificNamesFragment and selects item 2.
            callback.activity.selectItem(action);
        }
    }
}
