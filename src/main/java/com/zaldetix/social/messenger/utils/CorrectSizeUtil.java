package com.zaldetix.social.messenger.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales a screen's views to the screen's width through MultipleScreen, for the activity last
 * given to getInstance.
 */
public class CorrectSizeUtil {

    private static CorrectSizeUtil instance = null;
    private Activity mActivity = null;

    public static CorrectSizeUtil getInstance(Activity activity) {
        if (instance == null)
            instance = new CorrectSizeUtil();
        // Each call swaps the activity in the one shared instance, so correctSize acts on the last
        // caller's screen.
        instance.mActivity = activity;
        return instance;
    }

    /** Scales the content view of the activity. */
    public void correctSize() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Only the first child of the content frame is scaled, which is the layout passed to
        // setContentView. It must be a ViewGroup because of the cast below.
        correctSize(content.getChildAt(0));
    }

    public void correctSize(View view) {
        // Making a MultipleScreen sets its static ratio from this activity's display. This must
        // come before resizeAllView.
        new MultipleScreen(mActivity);
        MultipleScreen.resizeAllView((ViewGroup) view);
    }
}
