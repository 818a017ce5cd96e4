/*
 * Model of one app. Package name, label and icon are fixed by the constructor and have no setters,
 * while last-opened time, open count and percentage are set afterwards and start as null, 0 and 0.
 */
package com.zaldetix.social.messenger.models;

import android.graphics.drawable.Drawable;

public class AppList{
    private String name;
    private String package_name;
    private String last_time_opened;
    private int total_opened;
    private int percentage;
    Drawable icon;

    public String getLast_time_opened() {
        return last_time_opened;
    }

    public void setLast_time_opened(String last_time_opened) {
        this.last_time_opened = last_time_opened;
    }

    public int getTotal_opened() {
        return total_opened;
    }

    public void setTotal_opened(int total_opened) {
        this.total_opened = total_opened;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Arguments take the package name first and the label second, the reverse of the field order.
     */
    public AppList(String package_name,String name,Drawable icon) {
        this.name = name;
        this.icon = icon;
        this.package_name = package_name;
    }

    public String getName() {
        return name;
    }
    public String getPackage_name() {
        return package_name;
    }


    public Drawable getIcon() {
        return icon;
    }

}
