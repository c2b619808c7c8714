package app.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.listeners.ResponseListener;

import c.b.b.o;

public class ResponseHandler implements o.b_2<String> {
    public ResponseListener callback;
    public Context context;

    public ResponseHandler(Context context,ResponseListener response){
        this.callback = response;
        this.context = context;
    }

    @Override
    public void a(String response) {
        Log.i("SSSSS",response);
        try{
            d.a.c_2 jsonObject = new d.a.c_2(response);
            // A body with "success" reaches the callback. One with only "message" gets null plus a
            // toast. With neither key the callback is never called.
            if (jsonObject.a.containsKey("success")){
                callback.onResponse(jsonObject);
            }
            else if(jsonObject.a.containsKey("message")){
                callback.onResponse(null);
                Toast.makeText(this.context, "Error on our Server", Toast.LENGTH_SHORT).show();
            }
        }
        catch (d.a.b_2 e){
            Toast.makeText(context, "Error on Server", Toast.LENGTH_SHORT).show();
            callback.onResponse(null);
        }
    }


}
