/* Stand-in for the Unity Ads SDK: no ad is ever ready or shown and no network is used. */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    /** Nothing is set up and the listener is never called. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    /**
     * Always false, unlike Unity Ads once an ad is ready.
     */
    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
