package com.zaldetix.social.messenger;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetix.social.messenger.holders.AppHolder;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.models.AppObject;
import com.zaldetix.social.messenger.utils.GlobalUtils;
import com.zaldetix.social.messenger.utils.MultipleScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for installed-app rows with a name filter. It needs an Activity context.
 */
public class AppGridAdapterTwo extends BaseAdapter {
    private Context mContext = null;
    private Activity mActivity = null;
    private List<AppList> mListData = null;
    private AppHolder mHolder = null;
    private AppObject mAppObject = null;
    private boolean crosspromote = false;
    private List<AppList> mListData_filter = null;


    public AppGridAdapterTwo(Context context, List<AppList> mListData) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mListData = mListData;

        // Snapshot of the list passed in; filter() rebuilds mListData from it. The caller's list
        // is mutated in place.
        mListData_filter = new ArrayList<>();
        mListData_filter.addAll(mListData);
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

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public AppList getItem(int position) {
        return mListData.get(position);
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
        // New cells are inflated and resized once, then reused through the tag's holder.
        if (convertView == null) {
            // construir la celda visual

                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_app_two, parent, false);

            mHolder = new AppHolder();

            mHolder.app_image = (ImageView) convertView.findViewById(R.id.app_image);
            mHolder.app_name = (TextView) convertView.findViewById(R.id.app_name);
            mHolder.img_enable = (ImageView) convertView.findViewById(R.id.img_enable);
            mHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
            new MultipleScreen(mActivity);
            // resizing size width and height of every view
            MultipleScreen.resizeAllView((ViewGroup)convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (AppHolder) convertView.getTag();
        }

        final AppList mAppDetailItem = mListData.get(position);
        // Only the row whose position equals GlobalUtils.touched_item shows img_enable; all others
        // are forced GONE so recycled rows don't keep the mark.
        if (GlobalUtils.touched_item==position){
            mHolder.img_enable.setVisibility(View.VISIBLE);
        }
        else {
            mHolder.img_enable.setVisibility(View.GONE);
        }

        showApp(mAppDetailItem);


        return convertView;
    }
    private void after_click_action(int position) {

        AppList mAppDetailItem = mListData.get(position);
    }

    private void showApp(AppList mAppDetailItem){
        mHolder.app_name.setText(mAppDetailItem.getName());
        mHolder.app_image.setImageDrawable(mAppDetailItem.getIcon());
    }

    // Filters the list by app name
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Positions shift after filtering, so the search box clears touched_item after each filter.
        mListData.clear();
        if (charText.length() == 0) {
            mListData.addAll(mListData_filter);
        }else {

            for (AppList wp : mListData_filter) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mListData.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
