/*
 * ViewModel holding a list of Drug rows that starts empty and survives configuration changes.
 */
package app.drugs;

import androidx.lifecycle.ViewModel;

import app.db.Drug;

import java.util.ArrayList;

public class ItemsViewModel extends ViewModel {
    public ArrayList<Drug> items;

    public ItemsViewModel(){

        items = new ArrayList<>();
    }
}
