package com.zalvarex.nagy.drugegy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.queue.MenuActivity;
import backend.BackendServer;

/**
 * Starts the backend stand-in and the app as the app joins itself. Volley answers on its own
 * threads and posts the reply to the paused main looper, so the tests idle it until it arrives.
 */
public class AppTestSupport {
    public static BackendServer server;

    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        MenuActivity.baseUrl = server.baseUrl();
    }

    public static void stopServer() {
        if (server != null) server.stop();
    }

    /** Idles the main looper until done holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets a request that is not awaited by a condition come back and be handled. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** First launch against the stand-in, then the HomeActivity that MainActivity starts. */
    public static HomeActivity launchHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Tests of the home screen: a first launch against the stand-in before each test. */
    public abstract static class WithHome {
        public HomeActivity home;

        @Before
        public void startHome() throws Exception {
            startServer();
            home = launchHome();
        }

        @After
        public void stopHome() {
            stopServer();
        }

        /** The fragment that home_container shows once pending transactions have run. */
        public Fragment shown() {
            shadowOf(Looper.getMainLooper()).idle();
            return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        }

        /**
         * Steps the drawer's slide until it is open (or closed); fails if it never gets there.
         * The slide advances only in computeScroll, which nothing calls in Robolectric.
         */
        public void settleDrawer(boolean open) {
            for (int i = 0; i < 100 && home.drawerLayout.isDrawerOpen(GravityCompat.START) != open; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                home.drawerLayout.computeScroll();
            }
            assertEquals(open, home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }
}
