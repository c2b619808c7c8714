/*
 * Item click listener that HomeFragment creates with itself and hands to its slider adapter.
 */
package app.fragment;

import android.view.View;

import app.drugs.listeners.ItemClickListener;

public class SliderClickListener implements ItemClickListener {
    public SliderClickListener(HomeFragment homeFragment){

    }
    @Override
    public void onItemClick(View v, int pos) {

    }
}
