/*
 * Drives the trade name details screen inside a home screen launched against the local backend.
 * Each test opens a TradeNameDetailsFragment by id and name, waits until its progress bar is gone,
 * then reads rows through the recyclers' view holders and clicks them. Navigation is checked
 * through shown(), which runs pending transactions first. The tests cover the rows and the lists
 * they lead to, reloading after a failed request, the favourite flag kept in the drugs database,
 * sharing a captured picture, and rows with missing values.
 */
package com.zalvarex.nagy.drugegy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.drugs.FavoritesFragment;
import app.drugs.ItemFragment;
import app.drugs.TradeNameDetailsFragment;
import app.drugs.viewholder.DrugViewHolder;
import app.util.Utilities;

/**
 * Inheriting WithHome gives each test a started server and a fresh HomeActivity, and stops the
 * server afterwards; a test that stops it earlier must start it again itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends AppTestSupport.WithHome {
    // Opens the details as the app's callers do ("id" and "name" arguments) and waits for the reply.
    private TradeNameDetailsFragment open(String id, String name) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        TradeNameDetailsFragment f = new TradeNameDetailsFragment();
        f.setArguments(bundle);
        Utilities.replaceFragment(home, f, R.id.home_container, R.anim.slide_from_righ,
                R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, name);
        // A GONE progress bar ends both outcomes, a reply with rows and a failed request that
        // shows Reload, so callers check which one came; the null check covers the time before the
        // fragment has set progressBar.
        AppTestSupport.idleUntil(() -> f.progressBar != null && f.progressBar.getVisibility() == View.GONE);
        return f;
    }

    private static View row(RecyclerView recycler, int i) {
        // Idling first lets pending transactions and layout run; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and reading itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int icon(TradeNameDetailsFragment f) {
        // The drawable object cannot be compared to a resource id, so this reads the id
        // Robolectric records when the drawable is created.
        return shadowOf(f.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    // Details show their rows, detail rows and subtitle; company value and detail row open
    // item lists; Reload.
    @Test
    public void detailsShowRowsAndLeadOn() throws Exception {
        TradeNameDetailsFragment f = open("1", "Panadol");
        assertEquals("Panadol", f.nameText.getText().toString());
        // Row 2 holds the form and row 3 the company, as the labels checked in detailsRules show.
        String[] values = {"25 EGP", "24 tablets", "Tablet", "Nile Pharma"};
        for (int i = 0; i < 4; i++) assertEquals(values[i], text(row(f.contentRecycler, i), R.id.drug_content_value));
        assertEquals(View.VISIBLE, f.subtitleText.getVisibility());
        assertEquals("Paracetamol", text(row(f.secondaryRecycler, 0), R.id.recycler_item_name));
        assertEquals("500 mg", text(row(f.secondaryRecycler, 0), R.id.recycler_item_subtitle));

        // Tapping the company value opens an ItemFragment with id "1" and the drugs-with-company
        // url.
        row(f.contentRecycler, 3).findViewById(R.id.drug_content_value).performClick();
        Bundle args = shown().getArguments();
        assertTrue(shown() instanceof ItemFragment);
        assertEquals("1", args.getString("id"));
        assertEquals(home.getDrugsWithCompanyUrl(), args.getString("url"));

        // The item list's back button pops the back stack, so the same details fragment instance
        // shows again with its rows still bound.
        shown().getView().findViewById(R.id.f_item_back).performClick();
        assertTrue(shown() == f);
        // A detail row opens a list by its name with the drugs-with-scientific-name url.
        row(f.secondaryRecycler, 0).performClick();
        args = shown().getArguments();
        assertEquals("Paracetamol", args.getString("name"));
        assertEquals(home.getDrugsWithScientificUrl(), args.getString("url"));

        // With the server stopped the details request fails and Reload shows; startServer then
        // sets MenuActivity.baseUrl to the new server, so the reload reaches it and fills the same
        // fragment's four info rows.
        AppTestSupport.stopServer();
        TradeNameDetailsFragment g = open("2", "abimol");
        assertEquals(View.VISIBLE, g.reloadButton.getVisibility());
        AppTestSupport.startServer();
        g.reloadButton.performClick();
        AppTestSupport.idleUntil(() -> g.infoItems.size() == 4);
        assertEquals("12.50 EGP", text(row(g.contentRecycler, 0), R.id.drug_content_value));
    }

    // The heart flips the stored flag and its icon; Favourites lists it and opens it.
    @Test
    public void favouriteIsStoredAndListed() throws Exception {
        TradeNameDetailsFragment f = open("3", "Brufen");
        // The outline icon means not a favourite; one tap stores true through drugDao and swaps to
        // the filled icon.
        assertEquals(R.drawable.ic_favorite, icon(f));
        f.favoriteButton.performClick();
        assertTrue(HomeActivity.drugsDatabase.drugDao().isDrugFavorite("3"));
        assertEquals(R.drawable.ic_favorite_fill, icon(f));

        // Menu row 3 opens Favourites, whose list must hold exactly the drug just marked.
        row(home.menuRecycler, 3).performClick();
        FavoritesFragment favourites = (FavoritesFragment) shown();
        RecyclerView list = favourites.getView().findViewById(R.id.recycler_f_tradeNames);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Brufen", text(row(list, 0), R.id.recycler_item_name));
        // The tap builds a new details fragment, which must read the stored flag and show the
        // filled icon at once.
        row(list, 0).performClick();
        TradeNameDetailsFragment again = (TradeNameDetailsFragment) shown();
        assertEquals("Brufen", again.nameText.getText().toString());
        assertEquals(R.drawable.ic_favorite_fill, icon(again));
    }

    // Share: granted, the capture is written and offered in a chooser; denied, it asks and writes nothing.
    @Test
    public void shareWritesPictureOrAsksPermission() throws Exception {
        // The expected picture lies under the external storage root, in a folder named by
        // app_name, in a PNG named after the drug.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(Environment.getExternalStorageDirectory() + "/"
                + home.getString(R.string.app_name) + "/Voltaren.png");
        TradeNameDetailsFragment f = open("5", "Voltaren");

        // Without the storage permissions a tap makes a new permission request, seen as a
        // different last request, and writes no file.
        ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
        f.shareButton.performClick();
        assertNotSame(before, shadowOf(home).getLastRequestedPermission());
        assertFalse(picture.exists());

        // Once both are granted the same tap writes a non-empty picture and starts a chooser
        // wrapping an ACTION_SEND of type image/png.
        shadowOf(home.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        f.shareButton.performClick();
        assertTrue(picture.length() > 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Receivers get a content Uri that opens the written picture.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the whole stream must give as many bytes as the file holds.
        assertEquals(picture.length(), home.getContentResolver().openInputStream(stream).readAllBytes().length);
    }

    // Details rules: no form or no company keeps the row with no value, no detail rows keeps the
    // subtitle hidden, and a second toggle stores false again.
    @Test
    public void detailsRules() throws Exception {
        // Drug 8 lacks a form, yet row 2 keeps its form label with an empty value rather than
        // being dropped; drug 7 does the same for company at row 3.
        TradeNameDetailsFragment f = open("8", "Profinal");
        assertEquals("form", text(row(f.contentRecycler, 2), R.id.drug_content_label));
        assertEquals("", text(row(f.contentRecycler, 2), R.id.drug_content_value));

        f = open("7", "cetal");
        assertEquals("company", text(row(f.contentRecycler, 3), R.id.drug_content_label));
        assertEquals("", text(row(f.contentRecycler, 3), R.id.drug_content_value));

        // Drug 10 has four info rows and no detail rows, so the subtitle stays GONE; two taps
        // store false again and bring back the outline icon.
        f = open("10", "Bepanthen");
        assertEquals(4, f.infoItems.size());
        assertEquals(0, f.detailItems.size());
        assertEquals(View.GONE, f.subtitleText.getVisibility());
        f.favoriteButton.performClick();
        f.favoriteButton.performClick();
        assertFalse(HomeActivity.drugsDatabase.drugDao().isDrugFavorite("10"));
        assertEquals(R.drawable.ic_favorite, icon(f));

        // The company row's holder, bound again to the price row, loses its colour and its click.
        TextView value = row(f.contentRecycler, 3).findViewById(R.id.drug_content_value);
        // Position 0 is a row with no id, so binding it must undo what the company row set; f
        // still being shown after the tap proves no list opened.
        f.infoAdapter.onBindViewHolder((DrugViewHolder) f.contentRecycler.findViewHolderForAdapterPosition(3), 0);
        value.performClick();
        assertSame(f, shown());
        assertEquals(Color.BLACK, value.getCurrentTextColor());
    }
}
