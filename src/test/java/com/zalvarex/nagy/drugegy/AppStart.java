package com.zalvarex.nagy.drugegy;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.drugs.model.CategoryEntry;
import app.fragment.HomeFragment;

/**
 * The app's start, not a test: it starts the backend stand-in, runs the first launch under
 * Robolectric and prints what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        System.out.println("Backend stand-in at " + AppTestSupport.server.baseUrl());
        HomeActivity home = AppTestSupport.launchHome();
        System.out.println("Stored drugs: " + HomeActivity.homeViewModel.items.size());
        for (CategoryEntry entry : home.menuItems) {
            System.out.println("Menu: " + entry.getName() + (entry.selected ? " (selected)" : ""));
        }
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        System.out.println("Search: " + fragment.searchView.getHint());
        TextView slide = fragment.sliderView.findViewById(R.id.slider_item_title);
        System.out.println("Slide: " + slide.getText());
        AppTestSupport.stopServer();
    }
}
