package com.zaldetix.social.messenger.interfaces;

import com.zaldetix.social.messenger.models.AppList;

/**
 * From showAddAppDialog: its Cancel and Add buttons, Add with the selected app, and its Google
 * Play link, which carries the trimmed search text.
 */
public interface DialogCallback {

    public void onCancel();
    public void onAdd(AppList app);
    public void onSearchGooglePlay(String keyword);
    public void onAction4();

}
