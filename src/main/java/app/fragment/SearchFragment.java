/*
 * Inflates the search layout on the first call, keeps it in rootView, and returns that same view
 * on every later call.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvarex.nagy.drugegy.R;

public class SearchFragment extends Fragment {
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);

        }
        return rootView;
    }
}
