package com.ixrotor.currencycharts;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Result of one rate history load. LoadRatesTask copies latestDate to date and pointCount to
 * latestIndex.
 */
class CurrencyData {

    int pointCount;
    String latestDate;
    float previousRate;
    float rate;
    ArrayList<Entry> entries;
    ArrayList<String> labels;

    CurrencyData() {
        entries = new ArrayList();
        labels = new ArrayList();
    }

}
