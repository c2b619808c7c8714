// Stand-in for the Mobile Ads SDK's AdView: shows a plain box; no ad work.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The box is light gray and shows nothing else.
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd(AdRequest request) {
        // No ad is requested or shown.
    }
}
