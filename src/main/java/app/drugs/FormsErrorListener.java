/*
 * Error listener for the forms request that takes no action, so a failed load leaves the list
 * empty.
 */
package app.drugs;

import app.drugs.listeners.ErrorListener;

public class FormsErrorListener implements ErrorListener {

    public FormsErrorListener(FormsFragment fragment){

    }

    @Override
    public void onErrorResponse() {
        // Errors are ignored here
    }
}
