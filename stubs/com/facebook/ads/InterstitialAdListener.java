/* Stand-in for the Facebook Audience Network SDK: no ad is ever loaded or shown and no network is used. */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(Ad ad);

    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void c(Ad ad);

    void d(Ad ad);
}
