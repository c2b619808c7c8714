/*
 * Handles a tap on a top-level category row. A row with subcategories toggles its expandable
 * layout and, once the animation ends, turns its arrow to match the new state; a row without them
 * forwards the tap and its position to the adapter's itemClickListener. hasChildren and position
 * are fixed when the row is bound.
 */
package app.drugs.ui;

import android.view.View;

import app.drugs.viewholder.CategoryViewHolder;

public class ExpandClickListener implements View.OnClickListener {
    private final CategoryListAdapter adapter;
    private final boolean hasChildren;
    private final CategoryViewHolder holder;
    private final int position;

    public ExpandClickListener(CategoryListAdapter adapter, boolean hasChildren, CategoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.hasChildren = hasChildren;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (hasChildren) {
            holder.expandLayout.toggle();
            // The listener is replaced on each click. The arrow turns to 0° when expandLayout.isExpanded()
            // is true and to 90° otherwise.
            holder.expandLayout.setListener(new com.github.aakira.expandablelayout.ExpandableLayoutListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // Checked after the animation ends, so isExpanded already reflects the state
                    // that toggle produced.
                    if (holder.expandLayout.isExpanded())
                        holder.arrowView.animate().rotation(0f).start();
                    else
                        holder.arrowView.animate().rotation(90f).start();
                }

                @Override
                public void onPreOpen() {

                }

                @Override
                public void onPreClose() {

                }

                @Override
                public void onOpened() {

                }
            });
        } else {
            // Leaf rows never expand; the adapter's own listener decides what a tap does.
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
