// Stand-in for the Facebook Audience Network SDK (not served here): loaded once loadAd has run; show()
// dismisses at once, posting the dismissal to the main looper for the listener that is set when it runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loaded at once, unlike the SDK's asynchronous load.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onInterstitialDismissed(this);
        });
    }
}
