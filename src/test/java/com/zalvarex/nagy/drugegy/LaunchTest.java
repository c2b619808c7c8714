package com.zalvarex.nagy.drugegy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Utilities;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    // Job 2: with "ready" stored, MainActivity opens HomeActivity at once, with no request.
    @Test
    public void laterLaunchOpensHomeWithoutRequest() {
        Utilities.store(AppTestSupport.context(), "ready", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, home.menuRecycler.getAdapter().getItemCount());
        assertEquals(5, home.menuRecycler.getChildCount());
    }
}
