/*
 * Click handler for a ScientificNameAdapter row; it passes the position fixed at bind time to the
 * adapter's listener, which is read when the click happens.
 */
package app.drugs.ui;

import android.view.View;

public class ScientificNameClickListener implements View.OnClickListener {
    private final ScientificNameAdapter adapter;
    private final int position;

    public ScientificNameClickListener(ScientificNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }

}
