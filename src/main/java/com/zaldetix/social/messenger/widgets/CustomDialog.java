package com.zaldetix.social.messenger.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme.
 */
public class CustomDialog extends Dialog {
    /**
     * Adds nothing to Dialog beyond taking a theme style resource for its look.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
