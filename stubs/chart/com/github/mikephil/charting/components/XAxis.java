/* Stand-in for MPAndroidChart 2.x's XAxis, see ComponentBase. */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        TOP_INSIDE
    }

    public void setPosition(XAxisPosition position) {
    }
}
