/*
 * Holds the title and image views of one home screen slide, found once; the tests read
 * slider_item_title to learn which MenuItem title the slider shows.
 */
package app.drugs.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zalvarex.nagy.drugegy.R;

public class MenuViewHolder extends SliderViewAdapter.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public MenuViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.slider_item_title);
        iconView = itemView.findViewById(R.id.slider_item_icon);
    }
}
