/*
 * Drop-down adapter for drug name suggestions, typically behind an auto-complete field. The full
 * drug list is kept in items, while the adapter's own data starts empty and is refilled by the
 * filter with every drug whose name starts with the typed text, ignoring case. Each suggestion row
 * shows the drug name, and tapping it reports the drug's id and name to the DrugSelectListener.
 */
package app.drugs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalvarex.nagy.drugegy.R;

import app.db.Drug;
import app.drugs.listeners.DrugSelectListener;

import java.util.ArrayList;

public class DrugSearchAdapter extends ArrayAdapter<Drug> {

    private ArrayList<Drug> items;
    private DrugSelectListener listener;

    public DrugSearchAdapter(Context context, ArrayList<Drug> items, DrugSelectListener listener) {
        // No list is handed to the superclass, so getCount is zero until publishResults adds
        // matches.
        super(context, 0);
        this.items = items;
        this.listener=listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.drug_item, null);
        }
        // getItem reads the filtered adapter contents, not the full items list.
        final Drug drug = getItem(position);

        TextView nameView = convertView.findViewById(R.id.i_drug_name);
        nameView.setText(drug.name);


        // Replaced on every call so a recycled row reports the drug it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDrugSelected(v,drug.id,drug.name);
            }
        });


        return convertView;

    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // A null constraint leaves count at 0, so publishResults empties the suggestions.
            if (constraint != null) {
                ArrayList<Drug> suggestions = new ArrayList<>();
                for (Drug item : items) {
                    // Both sides are lower-cased, so typing "PAR" matches "Paracetamol", but "cet"
                    // does not, because only the start of the name is compared.
                    if (item.name.toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        suggestions.add(item);
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Clearing first means an empty result also removes old suggestions, and the notify
            // that follows refreshes the drop-down in either case.
            clear();
            if (results != null && results.count > 0) {
                // The cast holds because performFiltering always stores an ArrayList of Drug in
                // values.
                ArrayList<Drug> suggestions = (ArrayList<Drug>) results.values;
                addAll(suggestions);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text put into the field when a suggestion is chosen is the drug name, not the
            // object's toString.
            return ((Drug) resultValue).name;
        }
    };

}
