/*
 * Startup activity that opens the drugsDB Room database into a static field and reads a "ready"
 * flag from private preferences named after the app. An empty or "null" flag queues a Volley POST
 * to getDrugsUrl(), with response and error handling passed to listeners built from this activity.
 * Any other value opens HomeActivity straight away.
 */
package com.zalvarex.nagy.drugegy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.room.RoomDatabase;

import app.drugs.MainDataListener;
import app.drugs.MainErrorListener;
import app.drugs.MainRequest;
import app.network.queue.MenuActivity;
import app.network.queue.VolleySingleton;
import app.network.ErrorHandler;
import app.network.ResponseHandler;

import com.android.volley.Request;

import com.zalvarex.nagy.drugegy.Database.DrugsDatabase;

public class MainActivity extends MenuActivity {
    public static DrugsDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RoomDatabase.Builder<DrugsDatabase> builder = androidx.room.Room.databaseBuilder(asContext(),
                DrugsDatabase.class,
                "drugsDB");
        // Allows DAO calls on the UI thread; without it, Room rejects such queries.
        builder.allowMainThreadQueries();
        database = builder.build();

        Context context = asContext();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key yields the default "", so a first launch takes the request path.
        String ready = sharedPreferences.getString("ready",
                "");

        // The literal text "null" is treated as not ready, the same as an empty value.
        if (ready.equals("null"))
            ready = "";
        if (ready.equals("")) {
            MainRequest request = new MainRequest(this,
                    Request.Method.POST,
                    getDrugsUrl(),
                    new ResponseHandler(asContext(),
                            new MainDataListener(this)),
                    new ErrorHandler(asContext(),
                            new MainErrorListener(this)));
            VolleySingleton.getInstance(asContext())
                    .addToRequestQueue(request);
        } else openHome();
    }

    public final void openHome() {
        Intent intent = new Intent(asContext(), HomeActivity.class);
        startActivity(intent);
        // Finishing here means Back from HomeActivity does not return to this screen.
        finish();
    }
}
