package com.zalvarex.nagy.drugegy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.drugs.CompaniesFragment;
import app.drugs.FavoritesFragment;
import app.drugs.FormsFragment;
import app.drugs.ScientificNamesFragment;
import app.drugs.TradeNameDetailsFragment;
import app.drugs.TradeNamesFragment;
import app.drugs.viewholder.CategoryViewHolder;
import app.fragment.HomeFragment;
import app.fragment.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport.WithHome {
    // Toolbar, home fragment, five menu rows (row 0 selected and drawn), ad banner,
    // storage permissions asked; the toolbar's menu button opens the drawer.
    @Test
    public void homeScreenShowsItsPartsAndMenuButtonOpensDrawer() {
        assertTrue(home.findViewById(R.id.home_toolbar).isShown());
        at(HomeFragment.class, 0);
        assertEquals(5, home.menuRecycler.getAdapter().getItemCount());
        assertEquals(home.getColor(R.color.holoPrimary), ((ColorDrawable) ((CategoryViewHolder) row(home.menuRecycler, 0)).rowView.getBackground()).getColor());
        assertTrue(home.findViewById(R.id.adView).isShown());
        assertEquals(asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        home.menuButton.performClick();
        settleDrawer(true);
    }

    // A typed prefix (any case) lists the drugs starting with it; choosing one opens its details.
    @Test
    public void searchSuggestsByPrefixAndOpensDetails() throws Exception {
        // Turned (recreated with the retained view model), home must not list its drugs twice.
        home = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().recreate().get();
        HomeFragment fragment = (HomeFragment) shown();
        fragment.searchView.requestFocus();
        fragment.searchView.setText("pAN");
        // The filter runs on its own thread and publishes to the main looper.
        AppTestSupport.idleUntil(() -> fragment.searchAdapter.getCount() == 2);
        assertEquals("Panadol", fragment.searchAdapter.getItem(0).name);
        assertEquals("Panadol Extra", fragment.searchAdapter.getItem(1).name);
        // The dropdown's rows are the adapter's views: tap the second.
        fragment.searchAdapter.getView(1, null, (ViewGroup) fragment.rootView).performClick();
        idle();
        TradeNameDetailsFragment details = (TradeNameDetailsFragment) shown();
        assertEquals("6", details.getArguments().getString("id"));
        assertEquals("Panadol Extra", details.getArguments().getString("name"));
        assertFalse(fragment.searchView.hasFocus());
    }

    // The slider shows the first slide and moves on every 4 s.
    @Test
    public void sliderMovesOnEveryFourSeconds() {
        HomeFragment fragment = (HomeFragment) shown();
        assertEquals(0, fragment.sliderView.currentPage);
        assertEquals(fragment.items.get(0).title, slide());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, fragment.sliderView.currentPage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, fragment.sliderView.currentPage);
        assertEquals(fragment.items.get(1).title, slide());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, fragment.sliderView.currentPage);
    }

    // Home, Search, Favourites open their fragments and select their row; Index toggles
    // its children and a child opens its list; Logout only closes the drawer.
    @Test
    public void drawerRowsOpenTheirScreens() {
        clickRow(1);
        at(SearchFragment.class, 1);
        clickRow(3);
        at(FavoritesFragment.class, 3);
        clickRow(0);
        at(HomeFragment.class, 0);
        CategoryViewHolder index = (CategoryViewHolder) row(home.menuRecycler, 2);
        index.itemView.performClick();
        assertTrue(index.expandLayout.isExpanded());
        index.itemView.performClick();
        assertFalse(index.expandLayout.isExpanded());
        clickChild(0);
        at(TradeNamesFragment.class, 2);
        clickRow(4);
        at(TradeNamesFragment.class, 2);
    }

    // Back closes the drawer, leaves a detail screen for the one before, returns home
    // from a list, and leaves the app from home.
    @Test
    public void backStepsHomeAndOut() {
        clickChild(0);
        TradeNamesFragment list = (TradeNamesFragment) shown();
        row(list.recyclerView, 0).itemView.performClick();
        idle();
        assertTrue(shown() instanceof TradeNameDetailsFragment);
        openDrawer();
        home.onBackPressed();
        settleDrawer(false);
        assertTrue(shown() instanceof TradeNameDetailsFragment);
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof TradeNamesFragment);
        home.onBackPressed();
        idle();
        at(HomeFragment.class, 0);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // Menu rules: a disabled row only closes the drawer; Index children map in order; one row
    // stays selected.
    @Test
    public void menuRules() {
        home.menuItems.get(1).isDisabled = true;
        clickRow(1);
        at(HomeFragment.class, 0);
        Class<?>[] children = {TradeNamesFragment.class, FormsFragment.class,
                ScientificNamesFragment.class, CompaniesFragment.class};
        for (int i = 0; i < children.length; i++) {
            clickChild(i);
            at(children[i], 2);
            assertEquals(1, selectedRows());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String slide() {
        return ((TextView) home.findViewById(R.id.slider_item_title)).getText().toString();
    }

    /** The container shows a fragment of that class and that menu row is selected. */
    private void at(Class<?> fragment, int row) {
        assertEquals(fragment, shown().getClass());
        assertTrue(home.menuItems.get(row).selected);
    }

    private int selectedRows() {
        return (int) home.menuItems.stream().filter(e -> e.selected).count();
    }

    /** The row's holder, laying the list out first when its rows are not placed yet. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the drawer with the toolbar button, taps the row, waits for the drawer to close. */
    private void clickRow(int position) {
        openDrawer();
        row(home.menuRecycler, position).itemView.performClick();
        settleDrawer(false);
        idle();
    }

    /** Opens the drawer, expands Index when closed and taps its child. */
    private void clickChild(int child) {
        openDrawer();
        CategoryViewHolder index = (CategoryViewHolder) row(home.menuRecycler, 2);
        if (!index.expandLayout.isExpanded()) index.itemView.performClick();
        row(index.subcategoryList, child).itemView.performClick();
        settleDrawer(false);
        idle();
    }

    private void openDrawer() {
        home.menuButton.performClick();
        settleDrawer(true);
    }

}
