/*
 * Handles taps in the side menu of HomeActivity: it always closes the drawer, then, for an enabled
 * item, swaps in the screen for that position with a fade and marks the item selected. The
 * position indexes activity.menuItems, so the menu order must match the cases below.
 */
package app.drugs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.drugs.listeners.ItemClickListener;
import app.fragment.HomeFragment;
import app.fragment.SearchFragment;
import app.util.Utilities;

import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

public class HomeNavListener implements ItemClickListener {

    private final HomeActivity activity;

    public HomeNavListener(HomeActivity activity){

        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Closing comes first, so even a disabled item or an unhandled position shuts the drawer.
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        if(!activity.menuItems.get(position).isDisabled) {
            Context context;
            Fragment fragment;
            // Position 0 opens home, 1 search and 3 favorites; 2 and any other position return
            // before replaceFragment and selectItem, so the shown screen and selection stay as
            // they were.
            switch (position) {
                case 0:
                    context = activity.asContext();
                    fragment = new HomeFragment();
                    break;
                case 1:
                    context = activity.asContext();
                    fragment = new SearchFragment();
                    break;
                case 2:
                    return;
                case 3:
                    context = activity.asContext();
                    fragment = new FavoritesFragment();
                    break;
                default:
                    return;
            }
            // Menu screens pass 0 for both pop animations and null as the last argument, unlike
            // the detail screens that slide.
            Utilities.replaceFragment(context, fragment,
                    R.id.home_container, R.anim.fadin, R.anim.fadout, 0, 0, null);
            // Runs only after the replacement, so the highlighted item matches the screen now
            // shown.
            activity.selectItem(position);
        }
    }
}
