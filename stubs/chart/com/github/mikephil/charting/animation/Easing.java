/* Stand-in for MPAndroidChart 2.x's Easing: names the curve the app asks for; nothing animates. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutElastic
    }
}
