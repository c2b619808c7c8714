package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.drugs.viewholder.CategoryViewHolder;

import com.zalvarex.nagy.drugegy.R;

/**
 * Helpers shared by the screens. The context handed in is the activity that shows them.
 */
public class Utilities {

    /**
     * Replaces what containerId shows with fragment, and puts the change on the back stack under
     * name, so back returns to the previous fragment.
     */
    public static void replaceFragment(Context context, Fragment fragment, int containerId,
                                       int enter, int exit, int popEnter, int popExit, String name) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment)
                .addToBackStack(name)
                .commit();
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // In pixels.
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Stored in the preferences named by app_name, where MainActivity reads them.
     */
    public static void store(Context context, String key, String value) {
        context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    public static RecyclerView.ViewHolder createCategoryViewHolder(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }
}
