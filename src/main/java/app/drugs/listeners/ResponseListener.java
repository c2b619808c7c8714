package app.drugs.listeners;

import org.json.JSONObject;

/**
 * Gets the parsed reply from ResponseHandler, or null when the server reported an error.
 */
public interface ResponseListener {
    void onResponse(JSONObject response);
}
