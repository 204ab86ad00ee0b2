/*
 * Stand-in for MPAndroidChart 2.x's MarkerView: a layout inflated into itself, which the chart
 * stand-in never draws. Subclasses fill it in refreshContent.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void refreshContent(Entry e, int dataSetIndex);

    public abstract int getXOffset();

    public abstract int getYOffset();
}
