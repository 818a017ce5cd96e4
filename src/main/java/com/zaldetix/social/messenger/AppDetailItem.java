/*
 * A Parcelable record holding three strings: an icon, a URL and a name. Instances can be built
 * directly or filled through setters, and they can be passed between components through a Parcel.
 * writeToParcel and readFromParcel must handle the fields in the same order, and the CREATOR
 * rebuilds an instance through the Parcel constructor.
 */
package com.zaldetix.social.messenger;

import android.os.Parcel;
import android.os.Parcelable;

class AppDetailItem implements Parcelable{
    String app_icon;
    String app_url;
    String app_name;


    public AppDetailItem(String app_icon, String app_url, String app_name) {
        this.app_icon = app_icon;
        this.app_url = app_url;
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }



    public AppDetailItem() {
    }

    /**
     * Runs the no-argument constructor first, then fills all three fields from the parcel, so a
     * parcel written by writeToParcel yields an equal copy.
     */
    protected AppDetailItem(Parcel in) {
        this();
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here (icon, url, name) is the order readFromParcel reads back in.
        // Swapping any two lines on only one side would put, for example, the URL into app_icon.
        out.writeString(app_icon);
        out.writeString(app_url);
        out.writeString(app_name);
    }

    /**
     * Reads the strings positionally, so it must be called on a parcel positioned at data written
     * by writeToParcel.
     */
    public void readFromParcel(Parcel in) {

        app_icon = in.readString();
        app_url = in.readString();
        app_name = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Intent extras to recreate instances; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<AppDetailItem> CREATOR = new Creator<AppDetailItem>() {
        @Override
        public AppDetailItem createFromParcel(Parcel source) {
            return new AppDetailItem(source);
        }

        @Override
        public AppDetailItem[] newArray(int size) {
            return new AppDetailItem[size];
        }
    };
}
