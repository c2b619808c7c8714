package app.drugs.listeners;

/**
 * Told that a request failed, through ErrorHandler.
 */
public interface ErrorListener {
    void onErrorResponse();
}
