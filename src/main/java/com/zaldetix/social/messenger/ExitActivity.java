/*
 * The exit screen shows today's click count, read from SharedPreferences under a yyyy-MM-dd key,
 * and a banner chosen by the remote Config. If the inherited mConfig is already set in onCreate,
 * the banner is built at once. Otherwise update builds it when the CONFIG_FETCHED event arrives
 * with a non-null Config. The screen removes itself from NotifyHelper's observers in onDestroy.
 * The reward-ad callbacks are implemented but left empty.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.zaldetix.social.messenger.utils.SharedPreferencesUtils;
import com.startapp.android.publish.ads.banner.Banner;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class ExitActivity extends InterstitialLoaderActivity implements Observer, RewardedVideoAdListener, IUnityAdsListener {

    private Context mContext;
    private FrameLayout mBannerContainer;
    CorrectSizeUtil mCorrectSize=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        mContext = this;
        Date mDate = Calendar.getInstance().getTime();
        // The date pattern must match the key used when the count was stored. For example, a count
        // saved under "2024-03-05" is shown only on that day, and any missing key gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(mDate);
        int clickCount = SharedPreferencesUtils.getInt(mContext, strDate, 0);
        TextView tvCount = (TextView) findViewById(R.id.tv_count);
        tvCount.setText(clickCount +"");
        mBannerContainer = (FrameLayout) findViewById(R.id.banner);
        // mConfig is inherited from InterstitialLoaderActivity and is null until the remote config
        // has been fetched.
        if (mConfig != null) {
            initBanner(mConfig);
        }

        // Rescales the inflated layout after the banner setup, using CorrectSizeUtil.
        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }


    @Override
    public void onBackPressed(){
        // super.onBackPressed normally already finishes the activity; the explicit finish() makes
        // sure the screen closes.
        super.onBackPressed();
        this.finish();
    }

    /**
     * The exit control calls this; it closes only this activity.
     */
    public void exit(View v) {
        finish();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast assumes every notified object is a NotifyHelper.NotifyEvent; other actions fall
        // through the switch and are ignored.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) o;
        switch(event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                // A null payload (a non-2xx answer) leaves the banner out.
                mConfig = (Config) event.data;
                if (mConfig != null)
                    initBanner(mConfig);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that a config event arriving later cannot touch the
        // views of a destroyed activity.
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Follows the same network selection as the list banner: hide the StartApp banner, then add an
     * AdMob or Facebook view to the container, or show the StartApp banner. Calling it twice adds
     * a second AdMob or Facebook view.
     */
    private void initBanner(Config config){
        Banner startAppBanner=(Banner) findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        if (config.Banner_UsedAds.equalsIgnoreCase("Admob")) {
            MobileAds.initialize(mContext, config.Admob_AppId);

            AdView mAdView = new AdView(mContext);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(config.Admob_BannerId);
            mBannerContainer.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else if (config.Banner_UsedAds.equalsIgnoreCase("Startapp")) {
            findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
            startAppBanner.showBanner();

        } else if (config.Banner_UsedAds.equalsIgnoreCase("Facebook")) {
            AdSettings.addTestDevice("33848c365b2fb6b2a15b9a65d9da1d24");
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, config.Fb_BannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            mBannerContainer.addView(adView);

            adView.loadAd();
        }
    }

    /**
     * Has an empty body, so no rewarded video is loaded.
     */
    private void loadRewardedVideoAd(Config config) {
    }

    /**
     * Only the "Unity" choice is handled, with this activity as the Unity Ads listener.
     */
    private void initRewardAd(Config config){
        if (config.Reward_UsedAds.equalsIgnoreCase("Unity")) {

            UnityAds.initialize(this, config.UnityAds_Id, this);

        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }
    @Override
    public void onUnityAdsReady(String placementId) {

    }
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }
    @Override
    public void onRewardedVideoStarted() {

    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

}
