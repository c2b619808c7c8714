/*
 * Builds the home screen once per fragment instance and reuses it when the view is requested
 * again. A search box gets a DrugSearchAdapter over the list held by HomeActivity.homeViewModel;
 * picking a drug opens TradeNameDetailsFragment with that drug's id and name. An image slider
 * shows a fixed list of menu items and cycles through them on its own.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import app.drugs.MenuAdapter;
import app.drugs.TradeNameDetailsFragment;
import app.drugs.ui.DrugSearchAdapter;
import app.drugs.listeners.DrugSelectListener;
import app.drugs.model.MenuItem;

import app.util.Utilities;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public View rootView;
    public AutoCompleteTextView searchView;
    public DrugSearchAdapter searchAdapter;
    public MenuAdapter sliderAdapter;
    public SliderView sliderView;
    public ArrayList<MenuItem> items = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared on every call, including when the cached view is returned, so the activity knows
        // the details screen is no longer shown.
        HomeActivity.isDetailShown = false;
        // The inflated view is kept in rootView, so setup runs only on the first call and later
        // calls hand back the same view tree.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            searchView = rootView.findViewById(R.id.f_main_search);
            sliderView = rootView.findViewById(R.id.f_main_imageSlider);


            searchAdapter = new DrugSearchAdapter(rootView.getContext(), HomeActivity.homeViewModel.items, new DrugSelectListener() {
                @Override
                public void onDrugSelected(View view, String drugId, String drugName) {
                    // The selected drug reaches the details fragment as its arguments under the
                    // keys "id" and "name".
                    Bundle extras = new Bundle();
                    extras.putString("id",drugId);
                    extras.putString("name",drugName);
                    Fragment fragment = new TradeNameDetailsFragment();
                    fragment.setArguments(extras);
                    // Swaps the details fragment into home_container with enter, exit, pop-enter
                    // and pop-exit animations, passing the drug name as the last argument.
                    Utilities.replaceFragment(rootView.getContext(), fragment, R.id.home_container, R.anim.slide_from_righ, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right, drugName);
                    // After navigating, focus leaves the search box and the keyboard is hidden, so
                    // the drop-down and keyboard do not stay over the new screen.
                    searchView.clearFocus();
                    Utilities.hideKeyboard(view, rootView.getContext());
                }
            });
            searchView.setAdapter(searchAdapter);
            // Cleared first so the shared items list holds exactly the four entries added below.
            items.clear();
            items.add(new MenuItem("", R.drawable.ic_pharmacist, "دليل الصيدلي في مصر"));
            items.add(new MenuItem("", R.drawable.ic_pill, "معلومات عن كافة الادوية الموجودة في السوق المصري"));
            items.add(new MenuItem("", R.drawable.ic_pharmacist, "دليل الصيدلي في مصر"));
            items.add(new MenuItem("", R.drawable.ic_pill, "معلومات عن كافة الادوية الموجودة في السوق المصري"));
            // Item clicks on the slider are delegated to a SliderClickListener that is given this
            // fragment.
            sliderAdapter = new MenuAdapter(rootView.getContext(), items, new SliderClickListener(this));

            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            sliderView.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
            sliderView.setIndicatorUnselectedColor(getResources().getColor(R.color.holoPrimary));
            // With a 4-second delay, the slider advances to the next item every 4 seconds once
            // auto-cycling starts on the next line.
            sliderView.setScrollTimeInSec(4); //set scroll delay in seconds
            sliderView.startAutoCycle();
        }
        return rootView;
    }


}
