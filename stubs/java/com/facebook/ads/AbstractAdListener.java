// Stand-in for the Facebook Audience Network SDK (not served here): told when an interstitial is dismissed.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onInterstitialDismissed(Ad ad) {
    }
}
