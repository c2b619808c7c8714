/*
 * POST request for the full drug list loaded at startup whose body carries only a token parameter,
 * which Volley reads through getParams when it builds the form body; the activity passed in is not
 * stored.
 */
package app.drugs;

import app.network.StringRequest;

import com.zalvarex.nagy.drugegy.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class MainRequest extends StringRequest {

    public MainRequest(MainActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener){

        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", "API_TOKEN_PLACEHOLDER");
        return parameters;
    }
}
