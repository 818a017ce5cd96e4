/*
 * Shows one promoted app's web page inside a WebView, under a header that holds the app's name and
 * a back button. The AppDetailItem comes from an intent extra; its URL is loaded with JavaScript
 * and wide viewport turned on, and the progress bar is hidden once the page first becomes visible.
 * Back first walks the WebView history, and once there is no history left it closes the screen
 * with a slide-right transition. Banner and rewarded ads are set up from mConfig when it is known
 * at creation, while a later config-fetched event only loads the interstitial.
 */
package com.zaldetix.social.messenger;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.startapp.android.publish.ads.banner.Banner;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Observable;
import java.util.Observer;

public class WebViewActivity extends InterstitialLoaderActivity
        implements Observer, RewardedVideoAdListener, IUnityAdsListener {
    CorrectSizeUtil mCorrectSize = null;
    private WebView mWebView = null;
    /**
     * Stays empty when no AppDetailItem arrives, and in that case nothing is loaded.
     */
    private String url = "";
    private View header = null;
    private ImageView btn_back = null;
    private AppDetailItem appObject = null;
    private TextView header_title = null;
    private ProgressBar progressbar = null;
    private FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = (WebView) findViewById(R.id.webview);
        header = findViewById(R.id.header);
        btn_back = (ImageView) header.findViewById(R.id.btn_back);
        header_title = (TextView) header.findViewById(R.id.header_title);
        progressbar = (ProgressBar) findViewById(R.id.progress_bar);
        mBannerContainer = (FrameLayout) this.findViewById(R.id.banner);

        btn_back.setVisibility(View.VISIBLE);
        // The extra key is AppDetailItem.class.toString(), which is "class " followed by the full
        // class name, so the sender must use that same key.
        appObject = getIntent().getParcelableExtra(AppDetailItem.class.toString());
        if(appObject != null)
        {
            url = appObject.getApp_url();
            header_title.setText(appObject.getApp_name());
            // Without a URL the WebView stays blank, and this code never hides the progress bar.
            if(url != null)
            {
                WebSettings settings = mWebView.getSettings();
                // JavaScript is on for page scripts; wide viewport together with overview mode
                // fits wide pages to the screen width.
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                mWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    }

                    @Override
                    public void onPageCommitVisible(WebView view, String url) {
                        // Fires once the new page's content is about to be drawn, so the spinner
                        // goes away before every resource has finished loading.
                        progressbar.setVisibility(View.GONE);
                    }
                });
                mWebView.loadUrl(url);
            }
        }
        // No interstitial is loaded at creation here; update loads one if a config-fetched event
        // is delivered.
        if(mConfig != null){
            initBanner(mConfig);
            initRewardAd(mConfig);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header arrow acts like the system Back button but skips the WebView history.
                afterClickBack();
            }
        });
        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    private void afterClickBack() {
        finish();
        // The transition is set right after finish so that the exit slides out to the right.
        this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        afterClickBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and the event is consumed so the activity
        // stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // With no history left, default handling applies, which reaches onBackPressed and closes
        // the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(Observable observable, Object data) {
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) data;
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED": {
                // Only the interstitial is prepared for a late config; the banner and rewarded ad
                // are not set up here.
                mConfig = (Config) event.data;
                if (mConfig != null)
                    loadInter(mConfig);
                break;
            }
        }
    }

    private void initBanner(Config config){
        // The StartApp banner is hidden, but its view visibility is left as the layout sets it;
        // the Startapp branch makes it visible.
        Banner startAppBanner = (Banner)findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        // Network names are matched ignoring case; a value matching none of the three adds no
        // banner.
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
     * Google rewarded ad instance; it is set only on the non-Unity path, and it must exist before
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
