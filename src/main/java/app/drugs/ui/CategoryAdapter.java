/*
 * Lists the subcategories shown inside one expanded category row. Each row shows the entry's name
 * and icon, an arrow only when that entry has its own subcategories, and on tap reports its
 * position to the ItemClickListener passed to the constructor.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utilities;

import app.drugs.listeners.ItemClickListener;
import app.drugs.model.CategoryEntry;
import app.drugs.viewholder.CategoryViewHolder;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CategoryEntry> items;
    ItemClickListener listener;
    Context context;

    public CategoryAdapter(ArrayList<CategoryEntry> items, ItemClickListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Holders come from the same factory as CategoryListAdapter, which is why binding casts to
        // CategoryViewHolder.
        return Utilities.createCategoryViewHolder(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _viewHolder, int i) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) _viewHolder;
        CategoryEntry item = items.get(i);
        viewHolder.titleView.setText(item.getName());


        viewHolder.iconView.setBackgroundResource(item.getIconRes());
        boolean hasChildren = items.get(i).subcategories.size() > 0;
        // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned across rows.
        viewHolder.arrowView.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);

        // A new listener per bind captures the current position, so a recycled holder reports the
        // row it now shows.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, i));
    }
}
