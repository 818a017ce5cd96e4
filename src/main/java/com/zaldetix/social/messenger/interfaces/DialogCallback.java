package com.zaldetix.social.messenger.interfaces;

import com.zaldetix.social.messenger.models.AppList;

/**
 * From showAddAppDialog: onAction1 is Cancel, onAction2 is Add with the selected app, and
 * onAction3 carries the trimmed search text.
 */
public interface DialogCallback {

    public void onAction1();
    public void onAction2(AppList app);
    public void onAction3(String keyword);
    public void onAction4();

}
