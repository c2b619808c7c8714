/*
 * Hands HomeActivity to code that takes a HomeCallbackListener, through the public final activity
 * field.
 */
package app.drugs;

import com.zalvarex.nagy.drugegy.HomeActivity;

import app.drugs.listeners.HomeCallbackListener;

public class HomeCallback implements HomeCallbackListener {

    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity){

        this.activity = activity;
    }

}
