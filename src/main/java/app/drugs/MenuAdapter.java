package app.drugs;

import android.content.Context;

import app.drugs.listener.ItemClickListener;
import app.drugs.model.MenuItem;
import app.drugs.viewholder.MenuViewHolder;

import java.util.ArrayList;

public class MenuAdapter extends c.e.a.h {

    ArrayList<MenuItem> items;

    public MenuAdapter(Context context, ArrayList<MenuItem> items, ItemClickListener listener) {
        this.items = items;
    }

    @Override
    public int a() {
        // The count is fixed at 4, so binding reads items 0 to 3, and items must hold at least
        // four entries.
        return 4;
    }


    @Override
    public void a(c.e.a.h.a_2 holder, int i) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        MenuItem item = items.get(i);
        viewHolder.titleView.setText(item.title);
        viewHolder.iconView.setBackgroundResource(item.iconRes);
    }
}
