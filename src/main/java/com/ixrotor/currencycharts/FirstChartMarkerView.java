/*
 * Popup shown over a tapped point of the first chart. It positions itself above the point and
 * shows the point's date label from ActivityMain.xValues1, followed by its value to four decimals
 * with a currency suffix chosen by source1.
 */
package com.ixrotor.currencycharts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

public class FirstChartMarkerView extends MarkerView {

    final ActivityMain mainActivity;
    private TextView contentView = (TextView) findViewById(R.id.tvContent);
    private TextView dateView = (TextView) findViewById(R.id.tvContentDate);

    public FirstChartMarkerView(ActivityMain activityMain, Context context, int layoutResource) {
        super(context, layoutResource);
        this.mainActivity = activityMain;
    }

    @Override
    public int getXOffset() {
        // Shifting left by half its width centres the marker on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // Rising by 1.2 of its height lifts the marker clear of the point, e.g. a 50 px marker
        // sits 60 px up.
        return (int) (-getHeight() * 1.2f);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // The entry's x index must be valid in xValues1, which LoadRatesTask replaces after each
        // non-empty load.
        dateView.setText((CharSequence) ActivityMain.xValues1.get(e.getXIndex()));
        String destination = "";
        // Any source other than 0 or 1 shows the value with no suffix.
        if (ActivityMain.source1 == 0) destination = " RUB";
        if (ActivityMain.source1 == 1) destination = " USD";
        contentView.setText(String.format("%.4f", e.getVal()) + destination);
    }

}
