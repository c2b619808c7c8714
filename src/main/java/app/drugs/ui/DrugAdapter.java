/*
 * Shows one drug's details as label and value rows inflated from recycler_drug_content. Only the
 * company row's value is coloured and clickable; its taps go through DrugClickListener, which
 * reports the row position to the listener given to the constructor.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.nagy.drugegy.R;

import app.drugs.listeners.ItemClickListener;
import app.drugs.model.DrugEntry;
import app.drugs.viewholder.DrugViewHolder;

import java.util.ArrayList;

public class DrugAdapter extends RecyclerView.Adapter<DrugViewHolder> {

    ArrayList<DrugEntry> items;
    /**
     * Read by DrugClickListener at click time rather than called from here.
     */
    ItemClickListener listener;
    Context context;

    public DrugAdapter(ArrayList<DrugEntry> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DrugViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_drug_content, viewGroup, false);
        return new DrugViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DrugViewHolder viewHolder, int i) {
        DrugEntry item = items.get(i);
        // Labels must not be null, since the company check below calls equals on the label.
        viewHolder.labelView.setText(item.getLabel());
        viewHolder.valueView.setText(item.getValue());
        // Only the row whose label equals the localized company string gets the accent colour and
        // a click handler. A reused holder bound to any other row gets both taken back.
        if (item.getLabel().equals(context.getResources().getString(R.string.company))) {
            viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.valueView.setOnClickListener(new DrugClickListener(this, i));
        } else {
            viewHolder.valueView.setTextColor(context.getResources().getColor(android.R.color.black));
            viewHolder.valueView.setOnClickListener(null);
        }
    }

}
