/*
 * Stand-in for MPAndroidChart 2.x's LineChart, which no registry serves: a plain view that draws
 * nothing. It keeps the data and the description it is given, so they can be read back, and takes
 * the styling calls the app makes without acting on them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint descriptionPaint = new Paint();
    private LineData data;
    private String description = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Every paint the app asks for is the description's. */
    public Paint getPaint(int which) {
        return descriptionPaint;
    }

    public void setNoDataText(String text) {
    }

    public void setDescriptionPosition(float x, float y) {
    }

    public void setDescriptionColor(int color) {
    }

    public void setDescriptionTextSize(float size) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setMarkerView(MarkerView marker) {
    }

    public void setVisibleXRangeMaximum(float range) {
    }

    public void moveViewToX(float xIndex) {
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
    }
}
