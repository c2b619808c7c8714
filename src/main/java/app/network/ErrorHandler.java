package app.network;

import android.content.Context;

import app.listeners.ErrorListener;

import c.b.b.o;

/**
 * Only stores the context and listener given to the constructor.
 */
public class ErrorHandler implements o.a_2 {
    public Context context;
    public ErrorListener errorListener;
    public ErrorHandler(Context context, ErrorListener errorListener){
        this.context = context;
        this.errorListener = errorListener;
    }

}
