/*
 * Turns the forms reply into list rows on FormsFragment: it reads the success array, appends an id
 * and name row for each entry, sorts the whole list by name ignoring case and refreshes the
 * adapter. A null reply does nothing, and a parse error stops the loop and leaves any rows already
 * appended unsorted and unrefreshed.
 */
package app.drugs;

import app.drugs.listeners.ResponseListener;
import app.drugs.model.ListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class FormsResponseListener implements ResponseListener {

    private final FormsFragment formsFragment;

    public FormsResponseListener(FormsFragment fragment){

        this.formsFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        if(response != null){

            try {
                JSONArray forms = response.getJSONArray("success");
                for (int i = 0; i < forms.length(); i++) {

                    JSONObject form = forms.getJSONObject(i);
                    String id = form.get("id").toString();
                    String name = form.get("name").toString();
                    formsFragment.items.add(new ListItem(id, name, null));
                }
                // Lower-casing puts "aspirin" before "Zinc"; a plain compareTo would not, because
                // uppercase letters sort first.
                Collections.sort(formsFragment.items, new NameComparator2(formsFragment));
                formsFragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
