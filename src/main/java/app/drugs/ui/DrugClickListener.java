/*
 * Click handler for the company value in a DrugAdapter row; it passes the row position fixed at
 * bind time to the adapter's listener.
 */
package app.drugs.ui;

import android.view.View;

public class DrugClickListener implements View.OnClickListener {

    private final DrugAdapter adapter;
    private final int position;

    public DrugClickListener(DrugAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
