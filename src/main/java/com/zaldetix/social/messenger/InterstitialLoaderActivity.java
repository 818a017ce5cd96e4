package com.zaldetix.social.messenger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.Observer;

/**
 * Base of the screens: takes the fetched config from the application, registers observing screens
 * with NotifyHelper, and loads and shows the interstitial that config.Interstital_UsedAds names.
 */
public class InterstitialLoaderActivity extends AppCompatActivity {

    protected Config mConfig = null;
    protected String mInter = null;
    protected InterstitialAd mAdmobInter = null;
    protected InterstitialAd mAppotaxInter = null;
    protected com.facebook.ads.InterstitialAd mFacebookInter = null;
    private int mInterCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until the application has fetched the config. In that case no interstitial is
        // loaded here, and mInter stays null, so showInter does nothing.
        mConfig = ((ConfigApplication) getApplication()).mConfig;
        // Only subclasses that implement Observer are registered. The tests clear every observer
        // after each run.
        if (this instanceof Observer)
            NotifyHelper.getInstance().addObserver((Observer) this);
        if (mConfig != null)
            loadInter(mConfig);
    }

    /**
     * Each interstitial is made once per screen and loaded again on later calls, so a listener set
     * right after a reload is set on the same object.
     */
    public void loadInter(Config config) {
        // This network name is what showInter follows. It changes only when loadInter runs again.
        mInter = config.Interstital_UsedAds;
        // The ad unit id is set only when the object is first made. A later config with another id
        // does not change it.
        if (mAdmobInter == null) {
            mAdmobInter = new InterstitialAd(this);
            mAdmobInter.setAdUnitId(config.Admob_InterId);
        }
        // All three networks load on every call, whichever one config.Interstital_UsedAds names.
        mAdmobInter.loadAd(new AdRequest.Builder().build());
        if (mAppotaxInter == null) {
            mAppotaxInter = new InterstitialAd(this);
            mAppotaxInter.setAdUnitId(config.Appotax_InterId);
        }
        mAppotaxInter.loadAd(new AdRequest.Builder().build());
        if (mFacebookInter == null)
            mFacebookInter = new com.facebook.ads.InterstitialAd(this, config.Fb_InterId);
        mFacebookInter.loadAd();
    }

    public void showInter() {
        // Returns before counting or reloading when no config has reached loadInter yet.
        if (mInter == null)
            return;
        // A network's ad is shown only if it is loaded or ready, except Startapp, which is shown
        // unchecked. If nothing is shown, the counter still goes up and all three still reload.
        if (mInter.equalsIgnoreCase("Admob") && mAdmobInter.isLoaded())
            mAdmobInter.show();
        else if (mInter.equalsIgnoreCase("Appotax") && mAppotaxInter.isLoaded())
            mAppotaxInter.show();
        else if (mInter.equalsIgnoreCase("Facebook") && mFacebookInter.isAdLoaded())
            mFacebookInter.show();
        else if (mInter.equalsIgnoreCase("Startapp"))
            StartAppAd.showAd(this);
        else if (mInter.equalsIgnoreCase("Unity") && UnityAds.isReady())
            UnityAds.show(this);
        incrementInterCounter();
        // Reloads from mConfig, not from the config last passed to loadInter.
        loadInter(mConfig);
    }

    public void incrementInterCounter() {
        mInterCounter++;
    }
}
