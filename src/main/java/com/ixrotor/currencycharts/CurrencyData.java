package com.ixrotor.currencycharts;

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
    ArrayList entries;
    ArrayList labels;

    CurrencyData() {
        entries = new ArrayList();
        labels = new ArrayList();
    }

}
