/*
 * Shows the main list of tracked messaging apps and wires the header share and menu buttons plus
 * ad loading. On each resume, populateList calls getInstalledApps, which fills the shared
 * GlobalUtils.appListMap and total_apps_opened from preferences, or from a device scan when the
 * stored count is 0, and saves each app's usage percentage. The result goes to AppSectionAdapter
 * as three sections. The menu popup can clear saved data, add an app under the next index, or open
 * PieChartActivity, which reads the same shared map. showAds(int) opens ShowCountActivity either
 * at once or when the interstitial closes.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetix.social.messenger.constants.Constants;
import com.zaldetix.social.messenger.interfaces.DialogCallback;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.models.SectionObject;
import com.zaldetix.social.messenger.utils.CorrectSizeUtil;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.zaldetix.social.messenger.utils.SharedPreferencesUtils;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessangerActivity extends InterstitialLoaderActivity implements Observer,RewardedVideoAdListener,  IUnityAdsListener {
 /**
  * Set in onCreate and reused by showPopup to resize the popup's views before it is shown.
  */
 CorrectSizeUtil mCorrectSize = null;
    private Context mContext = null;
    private ListView mLvApp = null;
    private TextView headerTitle_count = null;
    private ImageView btn_share = null;

    private ImageView btn_menu = null;
    private PopupWindow popupWindow = null;
    private AppSectionAdapter mAdapter = null;
    /**
     * Latest list from getInstalledApps, replaced on every populateList call.
     */
    List<AppList> installedApps = null;
    /**
     * Last position given to showAds(int).
     */
    private int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messanger);
        mContext = this;
        mLvApp = findViewById(R.id.list);
        View header = findViewById(R.id.header);
        headerTitle_count = header.findViewById(R.id.header_title_count);
        headerTitle_count.setVisibility(View.VISIBLE);
        btn_share = header.findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        btn_menu = header.findViewById(R.id.btn_menu);
        btn_menu.setVisibility(View.VISIBLE);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(btn_menu);
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_btn_pressed();
            }
        });

        // Banner setup is skipped when no config has been loaded yet; mConfig comes from the
        // parent class.
        if (mConfig != null)
            initBanner(mConfig);

        mCorrectSize = CorrectSizeUtil.getInstance(this);
        mCorrectSize.correctSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate refreshes counts and percentages each time the
        // user returns to this screen, such as from ShowCountActivity.
        populateList();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the NotifyHelper observers so update is not called after it
        // is destroyed.
        NotifyHelper.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /*********
     * Loads the tracked messaging apps: on first run scans the device for known ones,
     * otherwise reads the saved ones, then updates their usage percentages.
     */
    private List<AppList> getInstalledApps() {
        List<AppList> app_list = new ArrayList<>();
        // The shared map and total are reset first because both are rebuilt from scratch below;
        // without this, an earlier run's opens would be added to the total twice.
        GlobalUtils.appListMap.clear();
        GlobalUtils.total_apps_opened = 0;
        // A stored count of 0, the default, selects the device scan; any other value N means apps
        // are saved under keys "0" to "N-1".
        int current_app_count = SharedPreferencesUtils.getInt(mContext, Constants.TOTAL_APP_COUNT_PREFS, 0);
        String packageName;
        String name;
        Drawable icon;
        if (current_app_count == 0) {
            List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                packageName = p.packageName;
                name = p.applicationInfo.loadLabel(getPackageManager()).toString();
                icon = p.applicationInfo.loadIcon(getPackageManager());
                // Only packages equal to one of these ten constants are tracked; every other
                // installed package is skipped.
                if (packageName.equals(Constants.FACEBOOK_APP_PACKAGE) || packageName.equals(Constants.FACEBOOK_APP_LITE_PACKAGE) ||
                        packageName.equals(Constants.MESSAGE_APP_PACKAGE) || packageName.equals(Constants.MESSANGER_APP_PACKAGE) ||
                        packageName.equals(Constants.MESSANGER_APP_LITE_PACKAGE) || packageName.equals(Constants.TELEGRAM_APP_PACKAGE) ||
                        packageName.equals(Constants.SKYPE_APP_PACKAGE) || packageName.equals(Constants.TWITTER_APP_PACKAGE)||
                        packageName.equals(Constants.HANGOUTS_APP_PACKAGE) || packageName.equals(Constants.LINE_APP_PACKAGE)) {

                    // The count is written before the app is saved and the local counter advances
                    // after, so the first match goes to key "0", the second to "1", and the stored
                    // count equals the number saved so far.
                    SharedPreferencesUtils.putInt(mContext, Constants.TOTAL_APP_COUNT_PREFS, current_app_count + 1);
                    AppList app = new AppList(packageName, name, icon);
                    GlobalUtils.saveApp(app, mContext, current_app_count + "");
                    GlobalUtils.appListMap.put(current_app_count + "", app);
                    GlobalUtils.total_apps_opened += app.getTotal_opened();
                    app_list.add(app);
                    current_app_count++;
                }
            }
        } else {
            for (int i = 0; i < current_app_count; i++) {
                AppList app = GlobalUtils.getApp(mContext, i + "");
                app_list.add(app);
                GlobalUtils.total_apps_opened += app.getTotal_opened();
                GlobalUtils.appListMap.put(i + "", app);
            }
        }
        // Shows the sum of all open counts, e.g. counts 3 and 1 give "(Total Used: 4x)".
        headerTitle_count.setText("(Total Used: " + GlobalUtils.total_apps_opened + "x)");


        // The list is rebuilt from storage so each entry carries a freshly computed percentage,
        // which is then saved back under the same key.
        app_list.clear();
        for (int i = 0; i < current_app_count; i++) {
            AppList app = GlobalUtils.getApp(mContext, i + "");
            // Percentage is the rounded share of all opens: counts 3 and 1 with total 4 give
            // 300.0/4 = 75 and 100.0/4 = 25, and 1 of 3 gives 33.33, rounded to 33. A count of 0
            // over a total of 0 gives NaN, which Math.round turns into 0.
            int percentage = (int) Math.round(app.getTotal_opened() * 100.0 / GlobalUtils.total_apps_opened);
            app.setPercentage(percentage);
            GlobalUtils.saveApp(app, mContext, i + "");
            GlobalUtils.appListMap.put(i + "", app);
            app_list.add(app);
        }
        return app_list;
    }

    private void populateList() {
        // Builds three sections for AppSectionAdapter: the tracked apps, the config's suggested
        // apps, and a one-row ad section with no list data.
        ArrayList<SectionObject> totalList=new ArrayList<>();

        installedApps = getInstalledApps();
        List<Object> tempList=new ArrayList<>() ;

        // Takes up to the first seven config entries. With no config the second section stays empty.
        for (int i=0;i<7;i++)
        {
            if(mConfig !=null && i < mConfig.SocialApp.AppDetail.size())
                tempList.add(mConfig.SocialApp.AppDetail.get(i));
        }
        ArrayList<Object> filterList1 =new ArrayList<>();
        ArrayList<Object> filterList2 =new ArrayList<>();
        filterList1.addAll(installedApps);
        filterList2.addAll(tempList);

        SectionObject tempSection1=new SectionObject();
        tempSection1.setmSectionSize(installedApps.size());
        tempSection1.setmListData(filterList1);
        totalList.add(tempSection1);

        SectionObject tempSection2=new SectionObject();
        tempSection2.setmSectionSize(tempList.size());
        tempSection2.setmListData(filterList2);
        totalList.add(tempSection2);

        SectionObject adSection=new SectionObject();
        adSection.setmSectionSize(1);
        totalList.add(adSection);

      // A new adapter is created on every call, so the list shows exactly the sections just built.
      mAdapter=new AppSectionAdapter(MessangerActivity.this,totalList,mConfig);
        mLvApp.setAdapter(mAdapter);
    }

    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The argument is cast to NotifyEvent, so any other type throws; the only action matched
        // does nothing.
        NotifyHelper.NotifyEvent event = (NotifyHelper.NotifyEvent) o;
        switch (event.action) {
            case "com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED":
                break;
        }
    }

    private void initBanner(Config config) {
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        // The StartApp banner starts hidden and is shown again only when Startapp is the
        // configured network; a value matching none of the three branches leaves no banner.
        startAppBanner.hideBanner();
        // The network is chosen by config.Banner_UsedAds compared without case, so "admob" and
        // "Admob" both match.
        if (config.Banner_UsedAds.equalsIgnoreCase("Admob")) {
            MobileAds.initialize(this, config.Admob_AppId);
            final AdView mAdView = new AdView(MessangerActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(config.Admob_BannerId);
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

    private void initRewardAd(Config config) {
        // Only Unity, ignoring case, initializes Unity Ads with this activity as listener; every
        // other value goes to loadRewardedVideoAd.
        if (config.Reward_UsedAds.equalsIgnoreCase("Unity")) {

            UnityAds.initialize(this, config.UnityAds_Id, this);

        } else {
            loadRewardedVideoAd(config);
        }
    }

    public void showPopup(View anchorView) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflates a menu with three actions, clear data, add app and statistics, and each action
        // dismisses the popup before acting.
        View popupView = layoutInflater.inflate(R.layout.popup_filter_layout, null);

        TextView tv_clear_data = popupView.findViewById(R.id.tv_clear_data);
        TextView tv_add_app = popupView.findViewById(R.id.tv_add_app);
        TextView tv_statistic = popupView.findViewById(R.id.tv_statistic);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it; older Android releases ignore outside touches on a popup without a
        // background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        tv_clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Once the saved preferences are cleared, the stored app count reads as the
                // default 0, so populateList triggers a fresh device scan.
                SharedPreferencesUtils.clearPreference(mContext);
                populateList();
            }
        });
        tv_add_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                GlobalUtils.showAddAppDialog(mContext, new DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAdd(AppList app) {
                        Toast.makeText(mContext, app.getName() + "  added successfully", Toast.LENGTH_LONG).show();
                        // The new app goes under the next free index and the count grows by one,
                        // keeping keys contiguous: with 3 saved apps it is stored as "3" and the
                        // count becomes 4.
                        final int current_app_count = SharedPreferencesUtils.getInt(mContext, Constants.TOTAL_APP_COUNT_PREFS, 0);
                        SharedPreferencesUtils.putInt(mContext, Constants.TOTAL_APP_COUNT_PREFS, current_app_count + 1);
                        GlobalUtils.saveApp(app, mContext, current_app_count + "");
                        GlobalUtils.appListMap.put(current_app_count + "", app);
                        GlobalUtils.total_apps_opened += app.getTotal_opened();
                        // populateList resets and recomputes the total and all percentages, so the
                        // new app's share shows at once.
                        populateList();
                    }

                    @Override
                    public void onSearchGooglePlay(String appName) {
                        // Uri.encode escapes the app name so spaces and symbols stay inside the q
                        // parameter.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(appName) + "&hl=en"));
                        startActivity(browserIntent);
                    }

                    @Override
                    public void onAction4() {

                    }
                });
            }
        });
        tv_statistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(mContext, PieChartActivity.class));
            }
        });

        // Sizing is applied to the popup's views before it is shown below the menu button.
        mCorrectSize.correctSize(popupView);
        popupWindow.showAsDropDown(anchorView);
    }

/**
 * Shows an interstitial and opens the count page for the tapped app once that ad is closed, or at
 * once when no ad that tells of its close is loaded. The position is also stored in a field.
 */
public void showAds(int position){
    this.position=position;
    // Because && binds tighter than ||, this checks whether the configured network is Admob,
    // Appotax or Facebook and that network's ad is loaded; when none holds, the count page opens
    // right away.
    if (mInter == null || !(mInter.equalsIgnoreCase("Admob") && mAdmobInter.isLoaded()
            || mInter.equalsIgnoreCase("Appotax") && mAppotaxInter.isLoaded()
            || mInter.equalsIgnoreCase("Facebook") && mFacebookInter.isAdLoaded()))
        startCountPage(position);
    // Runs only with a config; the listeners set below capture the position given to this call, so
    // a close opens the page for the most recent tap.
    if (mConfig != null ) {
        showInter();
        // Each network's close listener opens the count page.
        if (mAdmobInter != null)
            mAdmobInter.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startCountPage(position);
                }
            });
        if (mAppotaxInter != null)
            mAppotaxInter.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startCountPage(position);
                }
            });

        if (mFacebookInter != null)
            mFacebookInter.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    startCountPage(position);
                }
            });
    }
}

    public void share_btn_pressed() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The shared text ends with a Play Store link built from this app's own package name.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,"I'd recommend a very interesting app which can have all your friends and family in one place,open your apps with one click,Pls download from \n https://play.google.com/store/apps/details?id=" + getPackageName());

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share"));

    }
@Override
    public void onBackPressed() {
    // super.onBackPressed runs first, then ExitActivity is started and this activity finished.
    super.onBackPressed();
        startActivity(new Intent(MessangerActivity.this,ExitActivity.class));
        finish();
    }

    private void startCountPage(int position){
        Intent intent = new Intent(mContext, ShowCountActivity.class);
        // The position travels as a String extra, e.g. 2 becomes "2".
        intent.putExtra("position",position+"");
        mContext.startActivity(intent);
    }

    public void showAds(){
        if (mConfig != null)
            showInter();
    }

    @Override
    public void showInter() {

            // Shows the configured network's interstitial only when it reports being loaded or
            // ready, except Startapp, which is shown with no check. incrementInterCounter and
            // loadInter(mConfig) then run whether or not anything was shown, and a null mInter
            // does nothing.
            if (mInter != null) {
                if (mInter.equalsIgnoreCase("Admob")) {
                    if (mAdmobInter.isLoaded()) {
                        mAdmobInter.show();
                    }
                } else if (mInter.equalsIgnoreCase("Appotax")) {

                    if (mAppotaxInter.isLoaded()) {
                        mAppotaxInter.show();
                    }
                } else if (mInter.equalsIgnoreCase("Facebook")) {

                    if (mFacebookInter.isAdLoaded()) {
                        mFacebookInter.show();
                    }
                } else if (mInter.equalsIgnoreCase("Startapp")) {

                    StartAppAd.showAd(this);
                } else if (mInter.equalsIgnoreCase("Unity")) {

                    if (UnityAds.isReady())
                        UnityAds.show(this);
                }
                incrementInterCounter();
                loadInter(mConfig);
            }


    }

    public void showNormalAds() {
        // Uses the parent class's showInter, skipping this override's per-network checks.
        super.showInter();
    }

    private void loadRewardedVideoAd(Config config) {
    }




    /**
     * Required by RewardedVideoAdListener; no rewarded-video events are acted on here.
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

    /**
     * The Unity Ads callbacks likewise take no action.
     */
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
