/* Stand-in for the Facebook Audience Network SDK: no ad is ever loaded or shown and no network is used. */
package com.facebook.ads;

import android.content.Context;

/** Interstitial ad under the name the screens call. It never loads. */
public class i {
    public i(Context context, String placementId) {
    }

    /** Sets the listener; it is never called, as no ad loads. */
    public void a(a_2 listener) {
    }

    /** Load request: nothing is fetched. */
    public void a() {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Show request: nothing is shown. */
    public void c() {
    }
}
