// Stand-in for MPAndroidChart (not served here): animation curves, not animated here.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutCubic }
}
