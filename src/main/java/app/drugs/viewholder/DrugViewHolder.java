/*
 * Holds the label and value text views of one detail row of a drug, found once so the details
 * adapter can bind and click them.
 */
package app.drugs.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.nagy.drugegy.R;

public class DrugViewHolder extends RecyclerView.ViewHolder {
    public TextView labelView;
    public TextView valueView;

    public DrugViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.drug_content_label);
        valueView = itemView.findViewById(R.id.drug_content_value);
    }
}
