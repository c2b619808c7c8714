/*
 * Checks how MainActivity starts the app. A first launch fetches the trade names from the local
 * backend, stores them in the drugs database, stores "ready" and starts HomeActivity; a later
 * launch with "ready" stored starts HomeActivity with no request; failed or error replies store
 * and start nothing. ResponseHandler is also fed hand-made replies to reach each error branch.
 */
package com.zalvarex.nagy.drugegy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.db.Drug;
import app.drugs.MainDataListener;
import app.network.ResponseHandler;
import app.util.Utilities;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Each test that starts the server leaves it to this method to stop.
     */
    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static SharedPreferences preferences() {
        // Opens the preferences file Utilities.store writes, which is named by app_name; mode 0 is
        // MODE_PRIVATE.
        return AppTestSupport.context().getSharedPreferences("Drug Guide", 0);
    }

    // The first launch stores every trade name, sets "ready" and opens HomeActivity.
    @Test
    public void firstLaunchStoresDrugsAndOpensHome() throws Exception {
        AppTestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        List<String> names = new ArrayList<>();
        for (Drug drug : MainActivity.database.drugDao().getAllDrugs()) names.add(drug.name);
        // All ten names are expected, capitalised ones ahead of lowercase ones, so getAllDrugs
        // must return them in exactly this order.
        assertEquals("[Bepanthen, Brufen, Panadol, Panadol Extra, Profinal, Voltaren, abimol, adol, cataflam, cetal]",
                names.toString());
        assertEquals("true", preferences().getString("ready", ""));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // With "ready" stored, MainActivity opens HomeActivity at once, with no request.
    @Test
    public void laterLaunchOpensHomeWithoutRequest() {
        // With "ready" stored, MainActivity starts HomeActivity during setup, so the intent is
        // already there with no server and no idling.
        Utilities.store(AppTestSupport.context(), "ready", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts rows laid out, so all five drawer rows must be placed after one
        // idle.
        assertEquals(5, home.menuRecycler.getChildCount());
    }

    // The first launch's error paths: a failed request, a "message" reply and a reply that is not
    // JSON store nothing and open nothing; a reply with neither key reaches no callback.
    @Test
    public void firstLaunchErrorsChangeNothing() throws Exception {
        // Starting then stopping the server leaves MainActivity.baseUrl on a closed server, so the
        // launch request fails; idling a second lets that failure come back and be handled.
        AppTestSupport.startServer();
        AppTestSupport.stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idleFor(1000);

        // Fed strings directly, the handler toasts one text for a reply with "message" and another
        // for a reply that is not JSON.
        ResponseHandler handler = new ResponseHandler(main, new MainDataListener(main));
        handler.onResponse("{\"message\":\"No drugs\"}");
        assertEquals("Error on our Server", ShadowToast.getTextOfLatestToast());
        handler.onResponse("<html>down</html>");
        assertEquals("Error on Server", ShadowToast.getTextOfLatestToast());

        // None of the three error cases started HomeActivity, stored a drug or stored "ready".
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, MainActivity.database.drugDao().getAllDrugs().size());
        assertEquals("", preferences().getString("ready", ""));

        List<JSONObject> replies = new ArrayList<>();
        // A JSON reply with only an unknown key reaches the listener neither with data nor with
        // null.
        new ResponseHandler(main, replies::add).onResponse("{\"other\":1}");
        assertEquals(0, replies.size());
    }
}
