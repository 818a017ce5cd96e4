/*
 * Shows a splash screen for three seconds, then opens StartActivity and finishes itself so Back
 * does not return here. Meanwhile it places a banner ad, picking the network from the
 * Banner_UsedAds field of the inherited mConfig. That happens in onCreate when a config is already
 * set, or in update when a config-fetched event is delivered. onDestroy detaches from NotifyHelper
 * and drops the pending delayed launch.
 */
package com.zaldetix.social.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.startapp.android.publish.ads.banner.Banner;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Observable;
import java.util.Observer;

public class SplashActivity extends InterstitialLoaderActivity
        implements Observer, RewardedVideoAdListener, IUnityAdsListener {

    private FrameLayout mBannerContainer;
    Handler handler = null;
    /**
     * Delay in milliseconds before StartActivity opens.
     */
    private long SPLASH_SCREEN_TIME = 3000;
    CorrectSizeUtil mCorrectSize = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        runSplash();
        // The container must be found before initBanner runs, because the Admob and Facebook
        // branches add their view to it.
        mBannerContainer = (FrameLayout) this.findViewById(R.id.banner);
        // When mConfig is still null, no banner is set up here; update sets it up if a
        // config-fetched event is delivered later.
        if(mConfig != null)
            initBanner(mConfig);

        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    private void runSplash() {
        handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                // Finishing right after starting StartActivity keeps the splash off the back
                // stack.
                SplashActivity.this.finish();
            }
        };
        handler.postDelayed(r, SPLASH_SCREEN_TIME);
    }


    @Override
    public void update(Observable observable, Object data) {
        // Data is cast to NotifyHelper.NotifyEvent; only the config-fetched action is handled, and
        // other actions fall through the switch untouched.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) data;
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED": {
                // The fetched config replaces the inherited mConfig, so later ad calls in this
                // activity use it.
                mConfig = (Config) event.data;
                if (mConfig != null)
                    initBanner(mConfig);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        NotifyHelper.getInstance().deleteObserver(this);
        // Removes the pending splash runnable so a destroyed splash does not go on to start
        // StartActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initBanner(Config config){
        // The StartApp banner is hidden and collapsed first so only the chosen network's ad shows;
        // the Startapp branch turns it back on.
        Banner startAppBanner = (Banner)findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        findViewById(R.id.startAppBanner).setVisibility(View.GONE);
        // Network names are matched ignoring case; a value matching none of the three leaves no
        // banner at all.
        if(config.Banner_UsedAds.equalsIgnoreCase("Admob"))
        {
            // Admob path: initialises the SDK with the app id, builds a smart-size banner for the
            // configured unit id, attaches it to the container and requests an ad.
            MobileAds.initialize(this, config.Admob_AppId);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(config.Admob_BannerId);
            mBannerContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }else if(config.Banner_UsedAds.equalsIgnoreCase("Startapp"))
        {
            findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
            startAppBanner.showBanner();
        }else if(config.Banner_UsedAds.equalsIgnoreCase("Facebook"))
        {
            // Facebook path: registers a fixed test device hash, then adds a 50dp-high banner for
            // the configured placement id and loads it.
            AdSettings.addTestDevice("33848c365b2fb6b2a15b9a65d9da1d24");
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, config.Fb_BannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            mBannerContainer.addView(adView);
            adView.loadAd();
        }
    }

    private void initRewardAd(Config config){
        // Unity Ads is used when Reward_UsedAds names it; any other value goes to
        // loadRewardedVideoAd.
        if(config.Reward_UsedAds.equalsIgnoreCase("Unity"))
        {
            UnityAds.initialize(this, config.UnityAds_Id, this);
        }else {
            loadRewardedVideoAd(config);
        }
    }

    private void loadRewardedVideoAd(Config config) {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }
}
