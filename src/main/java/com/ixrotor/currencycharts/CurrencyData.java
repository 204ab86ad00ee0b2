package com.ixrotor.currencycharts;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Result of one rate history load. LoadRatesTask copies code to date, delta to previousRate, and
 * mode to latestIndex.
 */
class CurrencyData {

    int mode;
    String code;
    float delta;
    float rate;
    ArrayList<Entry> entries;
    ArrayList<String> labels;

    CurrencyData() {
        entries = new ArrayList();
        labels = new ArrayList();
    }

}
