/*
 * Handles the startup reply that carries the whole drug list: it turns each entry of the success
 * array into a Drug, writes them all to the local database, stores a ready flag and then opens the
 * home screen. A null reply or an unreadable entry skips all three steps, so the home screen is
 * not opened.
 */
package app.drugs;

import android.annotation.SuppressLint;

import app.db.Drug;
import app.drugs.listeners.ResponseListener;
import app.util.Utilities;

import com.zalvarex.nagy.drugegy.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainDataListener implements ResponseListener {

    private final MainActivity activity;

    public MainDataListener(MainActivity activity){

        this.activity = activity;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(JSONObject response) {

        if(response != null){

            try {
                JSONArray tradeNames = response.getJSONArray("success");

                List<Drug> tradeNameItems = new ArrayList<>();

                for (int i = 0; i < tradeNames.length(); i++) {

                    JSONObject tradeName = tradeNames.getJSONObject(i);

                    String id = tradeName.get("id").toString();
                    String name = tradeName.get("name").toString();

                    tradeNameItems.add(new Drug(id, name));
                }
                // Parsing has finished before this single insert, so a parse error writes nothing;
                // the ready flag is stored only after the rows are written, and openHome runs
                // last.
                MainActivity.database.drugDao().insertAll(tradeNameItems);
                Utilities.store(activity.asContext(), "ready", "true");

                activity.openHome();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
