package app.drugs.listeners;

import android.view.View;

/**
 * Told which drug was chosen from the search suggestions.
 */
public interface DrugSelectListener {
    void onDrugSelected(View view, String drugId, String drugName);
}
