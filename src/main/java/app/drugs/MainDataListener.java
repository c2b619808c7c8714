package app.drugs;

import android.annotation.SuppressLint;

import app.db.Drug;
import app.drugs.listeners.ResponseListener;
import app.util.Utilities;

import com.zalvarex.nagy.drugegy.MainActivity;

import d.a.a_2;
import d.a.b_2;
import d.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * First-launch loader. It stores every trade name from the reply in the local database, records
 * "ready" as "true", then opens the home screen.
 */
public class MainDataListener implements ResponseListener {

    private final MainActivity activity;

    public MainDataListener(MainActivity activity){

        this.activity = activity;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(c_2 response) {

        // A null reply stores nothing and does not open home.
        if(response != null){

            try {
                a_2 tradeNames = response.e("success");

                List<Drug> tradeNameItems = new ArrayList<>();

                for (int i = 0; i < tradeNames.a(); i++) {

                    c_2 tradeName = tradeNames.d(i);

                    String id = tradeName.a("id").toString();
                    String name = tradeName.a("name").toString();

                    tradeNameItems.add(new Drug(id, name));
                }
                // Rows are inserted before the flag is stored, so "ready" is set only after the
                // insert returns. A parse failure skips both steps and home.
                MainActivity.drugsDatabase.drugDao().insertAll(tradeNameItems);
                Utilities.store(activity.asContext(), "ready", "true");

                activity.openHome();

            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
    }
}
