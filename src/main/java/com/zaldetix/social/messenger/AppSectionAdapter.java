/*
 * A sectioned list adapter that builds a different row for each section index. Section 0 shows one
 * usage row per AppList entry and passes clicks to the hosting MessangerActivity. Section 1 is a
 * single row holding a horizontal list of AppDetailItem entries shown through AppGridAdapter, and
 * its header links to MainActivity. Section 2 is a single banner row whose ad network is chosen by
 * the Config given to the constructor. Every built row is rescaled with MultipleScreen before it
 * is returned. The context must be an Activity, because it is cast on construction.
 */
package com.zaldetix.social.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.models.SectionObject;
import com.zaldetix.social.messenger.utils.MultipleScreen;
import com.zaldetix.social.messenger.widgets.SectionedBaseAdapter;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

public class AppSectionAdapter extends SectionedBaseAdapter {

    /**
     * Reads directly from the section's backing list, even for sections 1 and 2, which report only
     * one row.
     */
    @Override
    public Object getItem(int section, int position) {
        return mListSection.get(section).getmListData().get(position);
    }

    /**
     * Gives the position within its section, so rows in different sections can share an id.
     */
    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    private Context mContext = null;
    private Activity mActivity = null;
    private ArrayList<SectionObject> mListSection = null;
    private Config config=null;
    private TextView tvHeaderSeeAll=null;
    /**
     * The context is cast to Activity, so passing an application or service context fails at
     * construction.
     */
    public AppSectionAdapter(Context mContext, ArrayList<SectionObject> mListSection,Config config) {
        this.mContext = mContext;
        this.mListSection = mListSection;
        this.mActivity= (Activity) mContext;

        this.config=config;

    }



    @Override
    public int getSectionCount() {
        return mListSection.size();
    }

    /**
     * Sections 1 and 2 each render their whole list as a single row, so they report a count of 1
     * whatever their list size. Any other section reports one row per list entry.
     */
    @Override
    public int getCountForSection(int section) {

        if (section==1) return 1;
        if (section==2) return 1;

        return mListSection.get(section).getmListData().size();
    }

    /**
     * Picks the layout by section index; section 0 inflates a fresh row on every call and does not
     * reuse convertView.
     */
    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (section==0) {

            // Create a new View
            LayoutInflater arrayInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = arrayInflater.inflate(R.layout.item_messanger_app, null);

            ImageView iconImage = (ImageView) v.findViewById(R.id.icon_image);
            TextView appName = (TextView) v.findViewById(R.id.app_name);
            TextView openDate = (TextView) v.findViewById(R.id.open_date);
            TextView openPercent = (TextView) v.findViewById(R.id.open_percent);
            TextView tv_count = (TextView) v.findViewById(R.id.tv_count);

            // Entries are typed as Object; only AppList entries fill the row, so any other type
            // leaves the freshly inflated views at their layout defaults.
            Object object_temp = mListSection.get(section).getmListData().get(position);

            if (object_temp instanceof AppList) {
                AppList data =(AppList) object_temp;
                iconImage.setImageDrawable(data.getIcon());
                appName.setText(data.getName());
                openDate.setText(data.getLast_time_opened());
                // For example, a percentage of 42 is shown as "42%". The total count is turned
                // into text by concatenating it with "".
                openPercent.setText(data.getPercentage() + "%");
                tv_count.setText(data.getTotal_opened() + "");
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the index within section 0, and it is passed
                    // unchanged to MessangerActivity.showAds.
                    afterClickMain(section, position);
                }
            });
        }
        if (section==1) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vApp = mInflater.inflate(R.layout.item_app_list, null);


            // Only AppDetailItem entries are copied, so any other object types in this section are
            // dropped from the horizontal list.
            ArrayList<Object> mlist = mListSection.get(section).getmListData();
            ArrayList<AppDetailItem> AppDetail = new ArrayList<>();

            for( Object temp:mlist) {
                if (temp instanceof AppDetailItem) {
                    AppDetail.add((AppDetailItem) temp);
                }
            }


            HorizontalListView lvListApp = (HorizontalListView) vApp.findViewById(R.id.scmain_lv_list_app);
            AppGridAdapter mAppGridAdapter = new AppGridAdapter(mActivity, AppDetail);
            lvListApp.setAdapter(mAppGridAdapter);
            new MultipleScreen(mContext);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)vApp);
            // Returned early, so the shared resize at the end of the method is not applied a
            // second time.
            return vApp;
        }
        if (section==2) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vApp = mInflater.inflate(R.layout.item_ad_banner, null);

            initBanner(config,vApp);
            new MultipleScreen(mContext);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)vApp);
            return vApp;
        }

        // Reached for section 0 and for any section index above 2. For those higher sections, v is
        // still the convertView passed in.
        new MultipleScreen(mContext);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)v);
            return v;
    }

    /**
     * Does nothing unless the host Activity is a MessangerActivity.
     */
    private void afterClickMain(int section,int position) {
        if (mActivity instanceof MessangerActivity){
            ((MessangerActivity) mActivity).showAds(position);
        }
    }

    /**
     * Only section 1 gets a visible header; every other section gets an empty plain View. The "see
     * all" text view is kept in a field, so it always refers to the most recent header built.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        View v=null;
        if (section==1) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.list_section_header, null);
            tvHeaderSeeAll = (TextView) v.findViewById(R.id.notification_header_tv_all);


            tvHeaderSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i= new Intent(mContext,MainActivity.class);
                    mContext.startActivity(i);
                }
            });

            new MultipleScreen(mContext);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)v);

        }
       else v= new View(mContext);
        return v;
    }


    /**
     * Always hides the StartApp banner first and then fills in only the network named in
     * Banner_UsedAds, compared without regard to case. A value other than Admob, Startapp or
     * Facebook leaves the row with no visible banner.
     */
    private void initBanner(Config config,View vApp){
        Banner startAppBanner=(Banner) vApp.findViewById(R.id.startAppBanner);
        FrameLayout banner_container = (FrameLayout)vApp. findViewById(R.id.banner);

        startAppBanner.hideBanner();
        vApp.findViewById(R.id.startAppBanner).setVisibility(View.GONE);
        if (config.Banner_UsedAds.equalsIgnoreCase("Admob")) {
            // The AdMob banner is created in code with the configured unit id and added to the
            // FrameLayout. A new view is added on every call.
            MobileAds.initialize(mContext, config.Admob_AppId);

            AdView mAdView = new AdView(mContext);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(config.Admob_BannerId);
            banner_container.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else if (config.Banner_UsedAds.equalsIgnoreCase("Startapp")) {
            vApp.findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
            startAppBanner.showBanner();

        } else if (config.Banner_UsedAds.equalsIgnoreCase("Facebook")) {
            AdSettings.addTestDevice("33848c365b2fb6b2a15b9a65d9da1d24");
            // The Facebook banner uses a fixed 50dp height, unlike the AdMob banner's smart size.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, config.Fb_BannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            banner_container.addView(adView);

            adView.loadAd();
        }
    }


}
