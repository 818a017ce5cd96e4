// Stand-in for the Unity Ads SDK (not served here): an ad service, not rebuilt; ready once initialised.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Never calls the listener's start or finish, unlike Unity Ads.
     */
    public static void show(Activity activity) {
    }
}
