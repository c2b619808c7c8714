// Stand-in for the Mobile Ads SDK's MobileAds: initialize does no ad work and reports done at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener is told, before this returns, that initialization is complete.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
