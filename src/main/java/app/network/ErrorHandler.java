package app.network;

import android.content.Context;

import app.drugs.listeners.ErrorListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stores the context and listener given to the constructor, and hands every failed request to
 * that listener.
 */
public class ErrorHandler implements Response.ErrorListener {
    public Context context;
    public ErrorListener errorListener;
    public ErrorHandler(Context context, ErrorListener errorListener){
        this.context = context;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        errorListener.onErrorResponse();
    }
}
