/*
 * Stores the tapped row of the currency picker in FragmentCurrency's pending static fields,
 * looking up the code and colour in the tables of the current data source. The picker's OK button
 * applies them later. The adapter's row id, not the list position, is used as the index.
 */
package com.ixrotor.currencycharts;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CurrencyItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentCurrency currencyFragment;

    CurrencyItemClickListener(FragmentCurrency fragmentCurrency) {
        this.currencyFragment = fragmentCurrency;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Sources 0, 1 and 2 each index their own arrays; with any other source every pending
        // field except pendingSource keeps its old value.
        switch (FragmentCurrency.dataSource) {
            case 0:
                FragmentCurrency.pendingIndex = (int) id;

                FragmentCurrency.pendingCurrencyName = CurrencyRates.CURRENCY_CODES[(int) id];
                FragmentCurrency.pendingCurrencyCode = CurrencyRates.CURRENCY_CODES[(int) id];
                FragmentCurrency.pendingColor = CurrencyRates.CURRENCY_COLORS[(int) id];

                break;
            case 1:
                // Source 1 keeps names and codes in separate arrays, currencyCodes and
                // currencyCodesDup.
                FragmentCurrency.pendingIndex = (int) id;

                FragmentCurrency.pendingCurrencyName = CurrencyRates2.currencyCodes[(int) id];
                FragmentCurrency.pendingCurrencyCode = CurrencyRates2.currencyCodesDup[(int) id];
                FragmentCurrency.pendingColor = CurrencyRates2.currencyColors[(int) id];
                break;
            case 2:
                FragmentCurrency.pendingIndex = (int) id;

                FragmentCurrency.pendingCurrencyName = FragmentCurrency.currencyCodes[(int) id];
                FragmentCurrency.pendingCurrencyCode = FragmentCurrency.currencyCodes[(int) id];
                // Source 2 sets no colour, so pendingColor keeps the value of the previous
                // pick.
                break;
            default:
                break;
        }
        // The tapped row's source travels with its code; the main screen's OK applies both.
        FragmentCurrency.pendingSource = FragmentCurrency.dataSource;
        Log.d("DAN", "source=" + FragmentCurrency.dataSource + " code=" + FragmentCurrency.pendingCurrencyCode + " currency=" + FragmentCurrency.pendingCurrencyName);
    }
}
