/*
 * Serves as the home screen: it shows a StartApp splash, a grid of cross-promoted apps and a
 * banner ad, and it preloads an interstitial and a rewarded ad, all driven by the shared config.
 * This setup runs in onCreate when mConfig is already present, and runs again in update when a
 * config-fetched event arrives through NotifyHelper. The activity subscribes to NotifyHelper in
 * onCreate and unsubscribes in onDestroy. Layout click handlers open the messenger screen, open
 * this app's store page, or show the interstitial.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.models.AppObject;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class StartActivity extends InterstitialLoaderActivity
        implements Observer, RewardedVideoAdListener, IUnityAdsListener {

    CorrectSizeUtil mCorrectSize = null;
    private String mGooglePlayUrl;
    private Context mContext = null;
    private List<AppObject> mListData = null;
    private AppGridAdapter adapter = null;
    private GridView gridView = null;
    private FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        gridView = (GridView)findViewById(R.id.crossPromotionGridView);
        mBannerContainer = (FrameLayout) this.findViewById(R.id.banner);

        // The store link is built from this app's own package name, so it always points at
        // whatever package the build uses.
        mGooglePlayUrl = "https://play.google.com/store/apps/details?id="+getPackageName();
        mContext = this;
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        // Subscribing before mConfig is checked means a config fetched after this point still
        // reaches update.
        NotifyHelper.getInstance().addObserver(this);
        // The grid is filled only when the config turns cross promotion on.
        if(mConfig != null && mConfig.CrossPromote.ShowCrossPromote)
            populateAppList(mConfig.CrossPromote.AppDetail);

        // The interstitial, banner and rewarded ad are set up here only if the config is already
        // known; otherwise update runs the same three steps later.
        if(mConfig != null){
            loadInter(mConfig);
            initBanner(mConfig);
            initRewardAd(mConfig);
        }

        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    private void populateAppList(List<AppDetailItem> appDetailItemList) {
        // A null list leaves the grid without an adapter.
        if(appDetailItemList != null){
            adapter = new AppGridAdapter(this,appDetailItemList,true);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Layout click handler: opens MessangerActivity with a slide-left transition and finishes this
     * screen; the interstitial is then shown, but only when a config exists.
     */
    public void startGallery(View view){
        startActivity(new Intent(StartActivity.this, MessangerActivity.class));
        this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        finish();
        if(mConfig != null)
            showInter();
    }

    public void openRateOnGooglePlay(View view){
        // Opens the store page with ACTION_VIEW, and the system picks the app that handles the
        // link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mGooglePlayUrl)));
    }

    /**
     * Layout click handler that shows the interstitial prepared by loadInter, but only once a
     * config exists.
     */
    public void showInter(View view){
        if(mConfig != null)
            showInter();
    }

    @Override
    public void update(Observable observable, Object data) {
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) data;
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED": {
                mConfig = (Config) event.data;
                // A null config ends handling without touching the grid or the ads.
                if (mConfig == null)
                    break;
                // Runs the same steps, in the same order, as onCreate does with a config already
                // present.
                if(mConfig.CrossPromote.ShowCrossPromote)
                    populateAppList(mConfig.CrossPromote.AppDetail);
                loadInter(mConfig);
                initBanner(mConfig);
                initRewardAd(mConfig);
                break;
            }
        }
    }

    private void initBanner(Config config){
        // The StartApp banner is hidden and collapsed first so only the chosen network's ad shows;
        // the Startapp branch turns it back on.
        Banner startAppBanner = (Banner)findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        findViewById(R.id.startAppBanner).setVisibility(View.GONE);
        // Names are matched ignoring case; a value matching none of the three leaves no banner.
        if(config.Banner_UsedAds.equalsIgnoreCase("Admob"))
        {
            // Admob path: initialises the SDK with the app id, then attaches a smart-size banner
            // for the configured unit id and requests an ad.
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

    /**
     * Google rewarded ad instance; it is set only on the non-Unity path, and it must be set before
     * loadRewardedVideoAd runs.
     */
    private RewardedVideoAd mAd;
    private void initRewardAd(Config config){
        // Unity is used when Reward_UsedAds names it; any other value falls back to a Google
        // rewarded ad with this activity as its listener.
        if(config.Reward_UsedAds.equalsIgnoreCase("Unity"))
        {
            UnityAds.initialize(this, config.UnityAds_Id, this);
        }else {
            mAd = MobileAds.getRewardedVideoAdInstance(this);
            mAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd(config);
        }
    }

    private void loadRewardedVideoAd(Config config) {
        // Requests a rewarded ad for the configured unit id, using the mAd that initRewardAd has
        // just set.
        mAd.loadAd(config.Admob_RewardId, new AdRequest.Builder().build());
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
