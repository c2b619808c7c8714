/*
 * POST request for the forms list whose body carries only a token parameter, which Volley reads
 * through getParams when it builds the form-encoded body; the fragment passed in is not stored.
 */
package app.drugs;

import app.network.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FormsRequest extends StringRequest {

    public FormsRequest(FormsFragment fragment, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener){

        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", "API_TOKEN_PLACEHOLDER");
        return parameters;
    }
}
