/*
 * Volley listener that parses each string body as JSON and forwards it to the ResponseListener. A
 * body that has the key "success" is passed on as is. A body that has only "message" is passed on
 * as null, with a toast. A body that cannot be parsed also gives null and a toast.
 */
package app.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.drugs.listeners.ResponseListener;

import com.android.volley.Response;

public class ResponseHandler implements Response.Listener<String> {
    public ResponseListener callback;
    public Context context;

    public ResponseHandler(Context context,ResponseListener callback){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        Log.i("SSSSS",response);
        try{
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            // If both keys are present, "success" wins. An object with neither key reaches no
            // callback and shows no toast.
            if (jsonObject.has("success")){
                callback.onResponse(jsonObject);
            }
            else if(jsonObject.has("message")){
                callback.onResponse(null);
                Toast.makeText(this.context, "Error on our Server", Toast.LENGTH_SHORT).show();
            }
        }
        catch (org.json.JSONException e){
            Toast.makeText(context, "Error on Server", Toast.LENGTH_SHORT).show();
            callback.onResponse(null);
        }
    }


}
