/*
 * Volley StringRequest subclass that passes method, URL and both listeners straight to the parent.
 */
package app.network;

import com.android.volley.Response;

public class StringRequest extends com.android.volley.toolbox.StringRequest {
    public StringRequest(int method, String url, Response.Listener<String> callback, Response.ErrorListener listener) {
        super(method, url, callback, listener);
    }
}
