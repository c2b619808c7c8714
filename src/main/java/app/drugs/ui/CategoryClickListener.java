/*
 * Click handler for one CategoryAdapter row; it forwards the position fixed at bind time to the
 * adapter's listener, which is read when the click happens.
 */
package app.drugs.ui;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
