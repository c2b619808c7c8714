// Stand-in for the Mobile Ads SDK's InitializationStatus: carries no adapter details.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
