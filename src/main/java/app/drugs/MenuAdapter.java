/*
 * Feeds an image slider from the auto image slider library with menu entries. Each page inflates
 * the slider_item layout and shows one MenuItem's title text and its icon as the background of the
 * icon view.
 */
package app.drugs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.drugs.listeners.ItemClickListener;
import app.drugs.model.MenuItem;
import app.drugs.viewholder.MenuViewHolder;

import com.zalvarex.nagy.drugegy.R;

import java.util.ArrayList;

public class MenuAdapter extends com.smarteist.autoimageslider.SliderViewAdapter<MenuViewHolder> {

    ArrayList<MenuItem> items;

    public MenuAdapter(Context context, ArrayList<MenuItem> items, ItemClickListener listener) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The page count is fixed at four whatever the list size, so items must hold at least four
        // entries or items.get in onBindViewHolder throws.
        return 4;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false);
        return new MenuViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MenuViewHolder holder, int i) {
        MenuItem item = items.get(i);
        holder.titleView.setText(item.title);
        holder.iconView.setBackgroundResource(item.iconRes);
    }
}
