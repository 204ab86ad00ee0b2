/*
 * Stand-in for MPAndroidChart 2.x's LineDataSet: keeps its entries; the styling calls act on
 * nothing, as the chart stand-in draws nothing.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void setDrawCubic(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleSize(float size) {
    }

    public void setHighLightColor(int color) {
    }

    public void setColor(int color) {
    }

    public void setFillColor(int color) {
    }
}
