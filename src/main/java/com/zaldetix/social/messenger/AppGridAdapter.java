package com.zaldetix.social.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetix.social.messenger.holders.AppHolder;
import com.zaldetix.social.messenger.models.AppObject;
import com.zaldetix.social.messenger.utils.MultipleScreen;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid adapter for AppDetailItem tiles. The context must be an Activity, or the constructor cast
 * throws ClassCastException.
 */
public class AppGridAdapter extends BaseAdapter {
    private Context mContext = null;
    private Activity mActivity = null;
    private List<AppDetailItem> mListData = null;
    private AppHolder mHolder = null;
    private AppObject mAppObject = null;
    private boolean crosspromote = false;

    public AppGridAdapter(Context context, List<AppDetailItem> mListData) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mListData = mListData;
    }

    /**
     * crosspromote picks the item_app_cross layout instead of item_app for new cells.
     */
    public AppGridAdapter(Context context, List<AppDetailItem> mListData,boolean crosspromote) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mListData = mListData;
        this.crosspromote = crosspromote;
    }
    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position; callers must read mListData directly rather
        // than use getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // construir la celda visual

            if (crosspromote){

                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_app_cross, parent, false);
            }
            else {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_app, parent, false);
            }
            // mHolder is a shared field, so showApp must run in the same getView call right after
            // it is set.
            mHolder = new AppHolder();

            mHolder.app_image = (ImageView) convertView.findViewById(R.id.app_image);
            mHolder.app_name = (TextView) convertView.findViewById(R.id.app_name);
            mHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
            // Constructed before resizeAllView, which the static call appears to depend on; keep
            // this order.
            new MultipleScreen(mActivity);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (AppHolder) convertView.getTag();
        }

        final AppDetailItem mAppDetailItem = mListData.get(position);
        // The listener is reattached on every bind, so a recycled cell always opens its current
        // position.
        mHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                after_click_action(position);
            }
        });
        showApp(mAppDetailItem);


        return convertView;
    }
    /**
     * Opens WebViewActivity with the item as a Parcelable extra keyed by the class's toString().
     * The receiver must read the extra with that same key.
     */
    private void after_click_action(int position) {

        AppDetailItem mAppDetailItem = mListData.get(position);
        Intent intent=new Intent(mActivity,WebViewActivity.class);
        intent.putExtra(AppDetailItem.class.toString(), mAppDetailItem);
        mActivity.startActivity(intent);
        if (mActivity instanceof MainActivity){
            ((MainActivity) mActivity).showAds();
        }
        if (mActivity instanceof MessangerActivity){
            ((MessangerActivity) mActivity).showNormalAds();
        }
    }

    private void showApp(AppDetailItem mAppDetailItem){
        mHolder.app_name.setText(mAppDetailItem.getApp_name());
        try {
            if (mAppDetailItem.getApp_icon()!=null) {
                // Icons starting with "http" load through Picasso; anything else is looked up as a
                // drawable resource name. An unknown name yields id 0.
                if (mAppDetailItem.getApp_icon().startsWith("http")) {
                    Picasso.with(mContext).load(mAppDetailItem.getApp_icon()).into(mHolder.app_image);
                } else {
                    int imageResource = mContext.getResources().getIdentifier(mAppDetailItem.getApp_icon(), "drawable", mContext.getPackageName());
                    mHolder.app_image.setImageResource(imageResource);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
