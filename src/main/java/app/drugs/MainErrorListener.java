/*
 * Error listener for the startup drug-list request that takes no action, so no ready flag is
 * stored and home is not opened.
 */
package app.drugs;

import app.drugs.listeners.ErrorListener;

import com.zalvarex.nagy.drugegy.MainActivity;

public class MainErrorListener implements ErrorListener {

    public MainErrorListener(MainActivity activity){

    }

    @Override
    public void onErrorResponse() {
        // Errors are ignored here
    }
}
