package com.zalvarex.nagy.drugegy;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.zalvarex.nagy.drugegy.AppTestSupport.idleUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.drugs.FormsFragment;
import app.drugs.ItemFragment;
import app.drugs.TradeNameDetailsFragment;
import app.drugs.viewholder.CategoryViewHolder;
import app.util.Utilities;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTestSupport.WithHome {
    // Every stored drug; substring filter, any case, over the whole list; clearing restores.
    @Test
    public void tradeNamesFilterAndOpen() {
        View root = openIndex(0).getView();
        RecyclerView list = root.findViewById(R.id.recycler_f_tradeNames);
        EditText search = root.findViewById(R.id.f_tradeNames_search);
        assertEquals(10, names(list).size());
        search.setText("aD");
        assertEquals(asList("Panadol", "Panadol Extra", "adol"), names(list));
        search.setText("A");
        assertEquals(9, names(list).size());
        search.setText("");
        assertEquals(10, names(list).size());
        search.setText("cet");
        assertArgs(click(list, 0), TradeNameDetailsFragment.class, "7", "cetal", null);
    }

    // Forms from get_forms.php sorted by name, any case; a form opens its item list.
    @Test
    public void formsSortedAndOpen() throws Exception {
        RecyclerView list = await(openIndex(1), R.id.recycler_f_forms, 3);
        assertEquals(asList("Cream", "syrup", "Tablet"), names(list));
        assertArgs(click(list, 2), ItemFragment.class, "1", "Tablet", home.getDrugsWithFormUrl());
    }

    // Scientific names sorted, spinner hidden; a name opens its item list.
    @Test
    public void scientificNamesSortedAndOpen() throws Exception {
        Fragment names = openIndex(2);
        RecyclerView list = await(names, R.id.recycler_f_scientific, 4);
        assertEquals(asList("caffeine", "Diclofenac", "ibuprofen", "Paracetamol"), names(list));
        assertEquals(View.GONE, names.getView().findViewById(R.id.f_scientific_progress).getVisibility());
        assertArgs(click(list, 3), ItemFragment.class, "1", "Paracetamol", home.getDrugsWithScientificUrl());
    }

    // Companies sorted; a company opens its item list; back shows the kept list again.
    @Test
    public void companiesSortedOpenAndComeBack() throws Exception {
        Fragment companies = openIndex(3);
        RecyclerView list = await(companies, R.id.recycler_f_companies, 3);
        List<String> sorted = asList("Cairo Pharma", "delta labs", "Nile Pharma");
        assertEquals(sorted, names(list));
        assertArgs(click(list, 0), ItemFragment.class, "3", "Cairo Pharma", home.getDrugsWithCompanyUrl());
        assertSame(companies, back());
        assertEquals(sorted, names(list));
    }

    // The item list shows its name, the local names of the returned ids sorted as the code sorts
    // (case matters); a row opens details; the back image goes back.
    @Test
    public void itemListShowsLocalNames() throws Exception {
        RecyclerView forms = await(openIndex(1), R.id.recycler_f_forms, 3);
        Fragment item = click(forms, 2);
        RecyclerView list = await(item, R.id.recycler_f_items, 4);
        assertEquals("Tablet", ((TextView) item.getView().findViewById(R.id.f_item_name)).getText().toString());
        assertEquals(asList("Panadol", "Panadol Extra", "abimol", "cataflam"), names(list));
        assertArgs(click(list, 2), TradeNameDetailsFragment.class, "2", "abimol", null);
        assertSame(item, back());
        item.getView().findViewById(R.id.f_item_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(FormsFragment.class, shown().getClass());

        // A returned id that the local table lacks is left out instead of breaking the sort.
        HomeActivity.drugsDatabase.getOpenHelper().getWritableDatabase()
                .execSQL("delete from drugs where id = ?", new Object[]{"4"});
        assertEquals(asList("Panadol", "Panadol Extra", "abimol"),
                names(await(click(forms, 2), R.id.recycler_f_items, 3)));
    }

    // Lists that fail: the stand-in stopped gives Reload, which fills the list once it answers
    // again; an unknown id (a reply with only "message") gives Reload on the item list.
    @Test
    public void failuresShowReloadThatRefills() throws Exception {
        outageThenReload(() -> openIndex(2), R.id.f_scientific_reload, R.id.recycler_f_scientific, 4);
        RecyclerView companies = outageThenReload(() -> openIndex(3), R.id.f_com_reload, R.id.recycler_f_companies, 3);
        outageThenReload(() -> click(companies, 0), R.id.f_item_reload, R.id.recycler_f_items, 3);

        Bundle args = new Bundle(shown().getArguments());
        args.putString("id", "99");
        ItemFragment unknown = new ItemFragment();
        unknown.setArguments(args);
        Utilities.replaceFragment(home, unknown, R.id.home_container, 0, 0, 0, 0, null);
        shadowOf(getMainLooper()).idle();
        View reload = unknown.getView().findViewById(R.id.f_item_reload);
        idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("Error on our Server", ShadowToast.getTextOfLatestToast());
    }

    // Stand-in stopped: the screen opened shows Reload; restarted on the same port (where
    // MenuActivity.baseUrl still points), Reload fills the list.
    private RecyclerView outageThenReload(Callable<Fragment> open, int reloadId, int listId, int rows) throws Exception {
        int port = AppTestSupport.server.port();
        AppTestSupport.stopServer();
        View root = open.call().getView();
        View reload = root.findViewById(reloadId);
        idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        AppTestSupport.server = BackendServer.start(port);
        reload.performClick();
        RecyclerView list = root.findViewById(listId);
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    // Drawer opened by the toolbar button, Index unfolded, its child tapped, drawer closed.
    private Fragment openIndex(int child) {
        home.menuButton.performClick();
        settleDrawer(true);
        CategoryViewHolder index = (CategoryViewHolder) home.menuRecycler.findViewHolderForAdapterPosition(2);
        if (!index.expandLayout.isExpanded()) index.itemView.performClick();
        Fragment shown = click(index.subcategoryList, child);
        settleDrawer(false);
        return shown;
    }


    // Taps row i of the laid-out list; returns the fragment then shown.
    private Fragment click(RecyclerView list, int i) {
        layout(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return shown();
    }

    private Fragment back() {
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        return shown();
    }

    private RecyclerView await(Fragment fragment, int listId, int rows) throws InterruptedException {
        RecyclerView list = fragment.getView().findViewById(listId);
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void layout(View view) {
        view.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    private static List<String> names(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.recycler_item_name)).getText().toString());
        }
        return names;
    }

    private static void assertArgs(Fragment f, Class<?> type, String id, String name, String url) {
        assertEquals(type, f.getClass());
        Bundle a = f.getArguments();
        assertEquals(asList(id, name, url), asList(a.getString("id"), a.getString("name"), a.getString("url")));
    }
}
