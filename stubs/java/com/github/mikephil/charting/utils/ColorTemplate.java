// Stand-in for MPAndroidChart (not served here): a set of bright slice colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * Five colours, as in MPAndroidChart, but not the same ones.
     */
    public static final int[] JOYFUL_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};
}
