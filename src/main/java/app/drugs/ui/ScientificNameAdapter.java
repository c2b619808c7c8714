/*
 * Shows list items as rows inflated from recycler_item, with the name always shown and the
 * subtitle line shown only when the item has one. Each row's tap goes through a
 * ScientificNameClickListener, which passes the row position to the listener given to the
 * constructor.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.nagy.drugegy.R;

import app.drugs.listeners.ItemClickListener;
import app.drugs.model.ListItem;
import app.drugs.viewholder.ScientificNameViewHolder;

import java.util.ArrayList;

public class ScientificNameAdapter extends RecyclerView.Adapter<ScientificNameViewHolder> {

    ArrayList<ListItem> items;
    ItemClickListener listener;

    public ScientificNameAdapter(Context applicationContext, ArrayList<ListItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ScientificNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item, viewGroup, false);
        return new ScientificNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScientificNameViewHolder viewHolder, int i) {
        ListItem item = items.get(i);
        viewHolder.nameView.setText(item.name);
        // Both branches set visibility, so a recycled holder that showed a subtitle hides it again
        // for an item without one.
        if (item.getSubtitle() == null)
            viewHolder.subtitleView.setVisibility(View.GONE);
        else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(item.getSubtitle());
        }
        // A fresh listener per bind captures the current position, so a reused holder reports the
        // row it now displays.
        viewHolder.itemView.setOnClickListener(new ScientificNameClickListener(this, i));
    }
}
