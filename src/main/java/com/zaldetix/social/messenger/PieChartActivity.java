/*
 * Shows each tracked app's share of opens as a pie chart and lists every app with its open count,
 * plus a banner chosen from the config. Data come from the shared GlobalUtils.appListMap, which
 * MessangerActivity's getInstalledApps fills with saved percentages, so the chart reflects the
 * last time that list was built. Entries are read by string keys "0" upward, relying on the
 * contiguous keys that code keeps. Apps at 0 percent get no slice but still appear in the list.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.startapp.android.publish.ads.banner.Banner;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class PieChartActivity extends InterstitialLoaderActivity implements Observer,RewardedVideoAdListener,  IUnityAdsListener {

    CorrectSizeUtil mCorrectSize = null;
    PieChart pieChart = null;
    private ListView mLvApp = null;
    ArrayList<AppList> mListData = null;
    private Context mContext = null;
    private RewardedVideoAd mAd;
    private FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        mContext = this;
        View header = findViewById(R.id.header);
        ((TextView) header.findViewById(R.id.header_title)).setText("Pie Chart Analysis");
        mBannerContainer = findViewById(R.id.banner);
        mLvApp = findViewById(R.id.list);
        mListData = new ArrayList<>();
        pieChart = findViewById(R.id.pie_chart);
        // With percent values on, each slice is shown as its share of the sum of entries, so
        // rounded inputs 33, 33 and 33 each display as 33.3%.
        pieChart.setUsePercentValues(true);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        // Extra padding around the chart, in left, top, right, bottom order.
        pieChart.setExtraOffsets(5, 10, 5, 0);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(61f);
        // The legend is off; app names are drawn as slice labels instead.
        pieChart.getLegend().setEnabled(false);
        AppList app;
        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Reads keys "0" to size minus one in order, so list rows follow the saved index order.
        for (int i = 0; i < GlobalUtils.appListMap.size(); i++) {
            app = GlobalUtils.appListMap.get(i + "");
            mListData.add(app);
            if (app.getPercentage() != 0)
                yValues.add(new PieEntry(app.getPercentage(), app.getName()));
        }

        // Slices animate in over 1000 ms.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutCubic);

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueTextSize(15f);
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        // Slice labels are placed outside their slices.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setData(data);
        // The list shows every app in mListData, including those left off the chart.
        PieListAdapter adapter = new PieListAdapter(mListData, mContext);
        mLvApp.setAdapter(adapter);
        initBanner(mConfig);
        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    @Override
    public void update(Observable observable, Object o) {
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) o;
        // The cast fails for any other argument type; the one action matched does nothing.
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                break;
        }
    }

    /**
     * Same network choice as in MessangerActivity, except that here the AdMob view is added to the
     * banner container.
     */
    private void initBanner(Config config) {
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.hideBanner();
        if (config.Banner_UsedAds.equalsIgnoreCase("Admob")) {
            MobileAds.initialize(this, config.Admob_AppId);
            final AdView mAdView = new AdView(PieChartActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(config.Admob_BannerId);
            mBannerContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else if (config.Banner_UsedAds.equalsIgnoreCase("Startapp")) {
            findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
            startAppBanner.showBanner();
        } else if (config.Banner_UsedAds.equalsIgnoreCase("Facebook")) {

            com.facebook.ads.AdView adView;
            AdSettings.addTestDevice("33848c365b2fb6b2a15b9a65d9da1d24");

// Create the adView
            adView = new com.facebook.ads.AdView(this, config.Fb_BannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);


            adView.loadAd();
        }
    }

    /**
     * Unity, ignoring case, initializes Unity Ads with this activity as listener; any other value
     * goes to loadRewardedVideoAd.
     */
    private void initRewardAd(Config config) {
        if (config.Reward_UsedAds.equalsIgnoreCase("Unity")) {

            UnityAds.initialize(this, config.UnityAds_Id, this);

        } else {
            loadRewardedVideoAd(config);
        }
    }

    private void loadRewardedVideoAd(Config config) {
    }




    /**
     * Callbacks required by the implemented listener interfaces; none act.
     */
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
