// Stand-in for MPAndroidChart (not served here): the chart's description, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
