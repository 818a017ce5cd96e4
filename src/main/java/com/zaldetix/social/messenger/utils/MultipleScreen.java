/*
 * Multiplies each view's positive width and height, margins, padding and text size by one shared
 * static ratio, walking a whole view tree. An instance must be constructed first, since that sets
 * the ratio that every later resizeAllView call reads. Running resizeAllView twice on the same
 * tree scales it twice.
 */
package com.zaldetix.social.messenger.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales the fixed sizes of views from the width the layouts are drawn for to the screen's width.
 * The constructor takes the screen's width; resizeAllView then uses it.
 */
public class MultipleScreen {

    /** The screen width, in dp, that the layouts are drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;
    private static float ratio = 1f;

    public MultipleScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 is 360 dp, so the ratio is 1 and nothing changes;
        // 1440 px at density 3 is 480 dp, so the ratio is 480 / 360 ≈ 1.333.
        ratio = metrics.widthPixels / (DESIGN_WIDTH_DP * metrics.density);
    }

    /**
     * Each group is scaled before its children, and nested groups recurse, so every view in the
     * tree is scaled exactly once per call.
     */
    public static void resizeAllView(ViewGroup group) {
        resizeView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup)
                resizeAllView((ViewGroup) child);
            else
                resizeView(child);
        }
    }

    private static void resizeView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero are left as they are; at ratio 1.333 a
            // 90 px width becomes 120.
            if (params.width > 0)
                params.width = Math.round(params.width * ratio);
            if (params.height > 0)
                params.height = Math.round(params.height * ratio);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(Math.round(margins.leftMargin * ratio), Math.round(margins.topMargin * ratio),
                        Math.round(margins.rightMargin * ratio), Math.round(margins.bottomMargin * ratio));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * ratio), Math.round(view.getPaddingTop() * ratio),
                Math.round(view.getPaddingRight() * ratio), Math.round(view.getPaddingBottom() * ratio));
        // getTextSize returns pixels, so the new size is set in px; setting it in sp would scale
        // it by density a second time.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * ratio);
        }
    }
}
