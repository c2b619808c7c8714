package app.drugs;

import app.drugs.listeners.ResponseListener;
import app.drugs.model.ListItem;

import d.a.a_2;
import d.a.b_2;
import d.a.c_2;

import java.util.Collections;

/**
 * Fills FormsFragment.items from the "success" array of the reply, using each entry's id and name.
 * Then it sorts by name, ignoring case, and redraws the list.
 */
public class FormsResponseListener implements ResponseListener {

    private final FormsFragment formsFragment;

    public FormsResponseListener(FormsFragment fragment){

        this.formsFragment = fragment;
    }

    @Override
    public void onResponse(c_2 response) {

        // A null reply adds nothing and leaves the list as it was.
        if(response != null){

            try {
                a_2 forms = response.e("success");
                for (int i = 0; i < forms.a(); i++) {

                    c_2 form = forms.d(i);
                    String id = form.a("id").toString();
                    String name = form.a("name").toString();
                    formsFragment.items.add(new ListItem(id, name, null));
                }
                Collections.sort(formsFragment.items, new NameComparator2(formsFragment));
                formsFragment.adapter.notifyDataSetChanged();
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
    }
}
