/*
 * Holds the views of one drawer menu row, looked up once from the inflated layout so the menu's
 * binding code can reach them without searching again; Utilities.createCategoryViewHolder inflates
 * recycler_category and passes it here.
 */
package app.drugs.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.zalvarex.nagy.drugegy.R;

/**
 * A drawer menu row: rowView is the header that shows the selection, expandLayout holds the
 * children's list.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView arrowView;
    public ExpandableLinearLayout expandLayout;
    public RecyclerView subcategoryList;

    /**
     * Each lookup yields null when the given view has no child with that id, so itemView must come
     * from recycler_category or a layout with the same ids.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        rowView = itemView.findViewById(R.id.category_row);
        iconView = itemView.findViewById(R.id.category_icon);
        titleView = itemView.findViewById(R.id.category_title);
        arrowView = itemView.findViewById(R.id.category_arrow);
        expandLayout = itemView.findViewById(R.id.category_expand);
        subcategoryList = itemView.findViewById(R.id.category_sublist);
    }
}
