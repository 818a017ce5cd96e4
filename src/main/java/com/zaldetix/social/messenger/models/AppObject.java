/*
 * Parcelable carrier for three strings, an icon, a URL and a name, all null until set.
 * writeToParcel and readFromParcel must keep the same order, icon then URL then name, since the
 * parcel holds bare values with no field tags. The parcel constructor calls this() and then
 * readFromParcel, and CREATOR builds each object through that constructor.
 */
package com.zaldetix.social.messenger.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppObject implements Parcelable {

    private String app_icon = null;
    private String app_url = null;
    private String app_name = null;

    public AppObject() {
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

    protected AppObject(Parcel in) {
        this();
        readFromParcel(in);
    }

    public static final Creator<AppObject> CREATOR = new Creator<AppObject>() {
        @Override
        public AppObject createFromParcel(Parcel in) {
            return new AppObject(in);
        }

        @Override
        public AppObject[] newArray(int size) {
            // Array slots start null.
            return new AppObject[size];
        }
    };

    /**
     * Zero, because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(app_icon);
        out.writeString(app_url);
        out.writeString(app_name);
    }

    public void readFromParcel(Parcel in) {
        app_icon = in.readString();
        app_url = in.readString();
        app_name = in.readString();
    }

}
