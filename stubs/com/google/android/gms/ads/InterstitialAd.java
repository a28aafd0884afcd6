// Stand-in for Google Mobile Ads' InterstitialAd (the ads SDK is not served here).
// No ad ever loads: isLoaded() is always false, so show() is never reached by the app.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
