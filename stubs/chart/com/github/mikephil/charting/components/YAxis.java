/* Stand-in for MPAndroidChart 2.x's YAxis, see ComponentBase. */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public enum YAxisLabelPosition {
        INSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }
}
