/* Stand-in for the Facebook Audience Network SDK: no ad is ever loaded or shown and no network is used. */
package com.facebook.ads;

/** Interstitial listener under the name the screens call. */
public interface a_2 {
    void a(b ad);

    void b(b ad);

    void a(b ad, d adError);

    void c(b ad);

    void d(b ad);
}
