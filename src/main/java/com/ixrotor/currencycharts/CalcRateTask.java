/*
 * Fetches one exchange rate for the calculator off the UI thread and stores it in ActivityCalc.
 * The constructor snapshots the three currency symbol texts from the activity's views.
 * setParameters must then choose the source and the slot (type) before execute. doInBackground
 * calls convertRate or convertRate2, and onPostExecute writes the result into the matching
 * activity fields and calls recalculate.
 */
package com.ixrotor.currencycharts;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class CalcRateTask extends AsyncTask<Void, Void, Void> {

    private int source;
    private String sourceSymbol;
    private String symbolA;
    private String symbolB;
    /**
     * Stays 1.0 unless a fetch runs; type 0 never fetches, so it stores 1.0 as sourceScale.
     */
    private float rate = 1.0f;

    private int type;

    // 0 - source
    // 1 - currency A
    // 2 - currency B


    final ActivityCalc calcActivity;

    public CalcRateTask(ActivityCalc activity) {
        this.calcActivity = activity;
        sourceSymbol = activity.sourceSymbolView.getText().toString();
        symbolA = activity.currencyASymbolView.getText().toString();
        symbolB = activity.currencyBSymbolView.getText().toString();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Only types 1 and 2 fetch: type 1 converts to symbolA with convertRate, and type 2
        // converts to symbolB with convertRate2.
        if (type == 1) rate = calcActivity.convertRate(sourceSymbol, source, symbolA);
        if (type == 2) rate = calcActivity.convertRate2(sourceSymbol, source, symbolB);
        Log.d("DAN", "out=" + type + " rate=" + rate);
        return null;

    }

    /**
     * Must be called before execute(), since onPreExecute, doInBackground and onPostExecute all
     * read type and source.
     */
    public void setParameters(int src, int input, int out) {
        this.source = src;
        this.type = out;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        switch (type) {
            case 0:
                calcActivity.sourceScale = rate;
                break;
            case 1:
                calcActivity.sourceA = source;
                // Source 0 stores the fetched rate as is and source 1 stores its inverse, e.g. 0.8
                // becomes 1.25; a rate of 0 or below leaves rateA unchanged, so there is no
                // division by zero.
                if (source == 0) calcActivity.rateA = rate;
                if (source == 1)
                    if (rate > 0) calcActivity.rateA = 1.0f / rate;
                calcActivity.progressBarA.setVisibility(View.GONE);
                break;
            case 2:
                calcActivity.sourceB = source;
                if (source == 0) calcActivity.rateB = rate;
                if (source == 1)
                    if (rate > 0) calcActivity.rateB = 1.0f / rate;
                calcActivity.progressBarB.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Reached only by a task that was not cancelled, and then for every type.
        calcActivity.recalculate();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (calcActivity.isNetworkAvailable()) {
            if (type == 1) calcActivity.progressBarA.setVisibility(View.VISIBLE);
            if (type == 2) calcActivity.progressBarB.setVisibility(View.VISIBLE);
        } else {
            Toast toast = Toast.makeText(calcActivity.getApplicationContext(),
                    "Отсутствует подключение к сети Интернет", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Cancelling here sends the task to onCancelled instead of onPostExecute, so no rate
            // is stored and recalculate is not called.
            cancel(true);
        }
    }
}
