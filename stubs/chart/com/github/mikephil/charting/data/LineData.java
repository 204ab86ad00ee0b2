/* Stand-in for MPAndroidChart 2.x's LineData: the x labels and one data set, kept as given. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    private final List<String> xVals;
    private final LineDataSet dataSet;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
