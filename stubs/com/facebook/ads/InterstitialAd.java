/* Stand-in for the Facebook Audience Network SDK: no ad is ever loaded or shown and no network is used. */
package com.facebook.ads;

import android.content.Context;

/** Interstitial ad as the screens and the app grid call it. It never loads. */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Always false, unlike the SDK once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
