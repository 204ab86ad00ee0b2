/*
 * Loads rate history for one or both charts of the main screen in the background, then redraws
 * them. ActivityMain.updateTarget selects the charts: 0 for the first, 1 for the second, -1 for
 * both. Each chart's source field picks the fetcher called for its currency code. Results go into
 * the activity's fields during doInBackground, and onPostExecute calls refreshCharts on the UI
 * thread.
 */
package com.ixrotor.currencycharts;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class LoadRatesTask extends AsyncTask<Void, Void, Void> {

    final ActivityMain mainActivity;

    public LoadRatesTask(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Source 0 uses CurrencyRates.fetchRateHistory and source 1 uses
        // CurrencyRates2.loadRateHistory; with any other source history1 keeps the object from the
        // last load.
        if (ActivityMain.updateTarget == 0 || ActivityMain.updateTarget == -1) {
            if (ActivityMain.source1 == 0)
                mainActivity.history1 = CurrencyRates.fetchRateHistory(ActivityMain.currencyCodes[0]);
            if (ActivityMain.source1 == 1)
                mainActivity.history1 = CurrencyRates2.loadRateHistory(ActivityMain.currencyCodes[0]);
            // set new data into variables
            if (mainActivity.history1.entries.size() > 0) {
                // Only a non-empty result replaces the series, date and rates; otherwise the chart
                // keeps its last load. The lists are shared, not copied.
                ActivityMain.xValues1.clear();
                mainActivity.values1.clear();
                mainActivity.values1 = mainActivity.history1.entries;
                ActivityMain.xValues1 = mainActivity.history1.labels;
                mainActivity.date1 = mainActivity.history1.latestDate;
                mainActivity.previousRate1 = mainActivity.history1.previousRate;
                mainActivity.currentRate1 = mainActivity.history1.rate;
                mainActivity.latestIndex1 = mainActivity.history1.pointCount;
            }
        }
        // Same as chart 1, using history2, source2 and the second code.
        if (ActivityMain.updateTarget == 1 || ActivityMain.updateTarget == -1) {
            if (ActivityMain.source2 == 0)
                mainActivity.history2 = CurrencyRates.fetchRateHistory(ActivityMain.currencyCodes[1]);
            if (ActivityMain.source2 == 1)
                mainActivity.history2 = CurrencyRates2.loadRateHistory(ActivityMain.currencyCodes[1]);
            // set new data into variables
            if (mainActivity.history2.entries.size() > 0) {
                ActivityMain.xValues2.clear();
                mainActivity.values2.clear();
                mainActivity.values2 = mainActivity.history2.entries;
                ActivityMain.xValues2 = mainActivity.history2.labels;
                mainActivity.date2 = mainActivity.history2.latestDate;
                mainActivity.previousRate2 = mainActivity.history2.previousRate;
                mainActivity.currentRate2 = mainActivity.history2.rate;
                mainActivity.latestIndex2 = mainActivity.history2.pointCount;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs after every load, including one where no fetch returned data, so the charts redraw
        // from whatever they already hold.
        mainActivity.refreshCharts();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With no network only a toast is shown; the task is not cancelled, so the fetch is still
        // attempted.
        if (mainActivity.isNetworkAvailable()) {
            if (ActivityMain.updateTarget == 0 || ActivityMain.updateTarget == -1)
                mainActivity.progressBar1.setVisibility(View.VISIBLE);
            if (ActivityMain.updateTarget == 1 || ActivityMain.updateTarget == -1)
                mainActivity.progressBar2.setVisibility(View.VISIBLE);
        } else {
            Toast toast = Toast.makeText(mainActivity.getApplicationContext(),
                    "Отсутствует подключение к сети Интернет", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
