/*
 * Binds tracked apps to list rows on the pie screen, showing icon, name and open count. getView
 * inflates a row once, resizes it with MultipleScreen and stores an AppHolder as its tag; recycled
 * rows reuse that holder. The mHolder field is set in getView right before showApp reads it, so
 * showApp must only be called from there.
 */
package com.zaldetix.social.messenger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetix.social.messenger.holders.AppHolder;
import com.zaldetix.social.messenger.models.AppList;
import com.zaldetix.social.messenger.utils.MultipleScreen;

import java.util.ArrayList;

public class PieListAdapter extends BaseAdapter {

    private ArrayList<AppList> mListData = null;
    private Context mContext = null;
    private AppHolder mHolder = null;

    public PieListAdapter(ArrayList<AppList> mListData, Context context) {
        this.mListData = mListData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, which is held, not copied.
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is provided; rows are bound by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_app_pie, null);
            mHolder = new AppHolder();
            mHolder.app_image = view.findViewById(R.id.icon_image);
            mHolder.app_name = view.findViewById(R.id.app_name);
            mHolder.app_opened = view.findViewById(R.id.open_count);
            // The MultipleScreen instance is created before the static resize call, which runs
            // once per newly inflated row.
            new MultipleScreen(mContext);
            MultipleScreen.resizeAllView((ViewGroup) view);
            view.setTag(mHolder);
        } else {
            mHolder = (AppHolder) view.getTag();
        }
        showApp(mListData.get(position));
        return view;
    }

    private void showApp(AppList data) {
        mHolder.app_image.setImageDrawable(data.getIcon());
        mHolder.app_name.setText(data.getName());
        // The open count gets a trailing x, e.g. 5 becomes "5x".
        mHolder.app_opened.setText(data.getTotal_opened() + "x");
    }
}
