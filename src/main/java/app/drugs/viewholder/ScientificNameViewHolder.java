/*
 * Holds the name and subtitle views of one ListItem row, found once; the details screen's
 * secondary list and the name lists bind them.
 */
package app.drugs.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.nagy.drugegy.R;

public class ScientificNameViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView subtitleView;

    public ScientificNameViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.recycler_item_name);
        subtitleView = itemView.findViewById(R.id.recycler_item_subtitle);
    }
}
