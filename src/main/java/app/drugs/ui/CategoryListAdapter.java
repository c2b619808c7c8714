/*
 * Binds the top-level category rows of the menu. A selected entry gets a highlighted row and a
 * dark icon tint, others a transparent row and a grey tint. Entries with subcategories show an
 * arrow and get a nested vertical list driven by a CategoryAdapter, whose clicks go to a
 * MenuClickListener tagged with this row's index. Every row click goes through
 * ExpandClickListener, which either toggles the nested list or reports the click to
 * itemClickListener.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utilities;

import com.zalvarex.nagy.drugegy.R;

import app.drugs.listeners.HomeCallbackListener;
import app.drugs.listeners.ItemClickListener;
import app.drugs.model.CategoryEntry;
import app.drugs.viewholder.CategoryViewHolder;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CategoryEntry> items;
    ItemClickListener itemClickListener;
    /**
     * MenuClickListener reads this and casts it to HomeCallback, so the object passed in must be
     * one.
     */
    HomeCallbackListener navigator;
    Context context;

    public CategoryListAdapter(ArrayList<CategoryEntry> items, Context context, ItemClickListener itemClickListener, HomeCallbackListener navigator) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return Utilities.createCategoryViewHolder(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _viewHolder, final int i) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) _viewHolder;

        CategoryEntry item = items.get(i);

        // Both branches set colour and tint so a recycled holder never keeps the highlight of the
        // row it showed before.
        if (item.selected) {
            viewHolder.rowView.setBackgroundColor(context.getResources().getColor(R.color.holoPrimary));
            viewHolder.iconView.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
        } else {
            viewHolder.rowView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            viewHolder.iconView.setBackgroundTintList(context.getResources().getColorStateList(R.color.gray));
        }

        boolean hasChildren = item.subcategories.size() > 0;

        viewHolder.titleView.setText(item.getName());
        viewHolder.iconView.setBackgroundResource(item.getIconRes());
        if (hasChildren) {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            // A fresh child adapter on every bind. Its MenuClickListener gets this row's index i
            // as its action, so child taps know their parent category, e.g. index 2 for the
            // category that opens list fragments.
            CategoryAdapter childAdapter = new CategoryAdapter(item.subcategories, new MenuClickListener(this, i), context);

            viewHolder.subcategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            viewHolder.subcategoryList.setAdapter(childAdapter);
        } else {
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
        }
        // The listener gets the holder so it can toggle this row's expandLayout and rotate its
        // arrow.
        viewHolder.itemView.setOnClickListener(new ExpandClickListener(this, hasChildren, viewHolder, i));
    }
}
