/*
 * Handles the currency picker's buttons. Two toggles switch the shared FragmentCurrency.dataSource
 * between 0 and 1, restyle the pair and reload the list. OK commits the row last stored by
 * CurrencyItemClickListener into whichever screen opened the picker. All state travels through
 * static fields of FragmentCurrency and ActivityMain, so the pending values match a row only after
 * the item listener has run.
 */
package com.ixrotor.currencycharts;

import android.text.Html;
import android.view.View;

import java.util.Objects;

class CurrencyDialogClickListener implements View.OnClickListener {

    final FragmentCurrency currencyFragment;

    CurrencyDialogClickListener(FragmentCurrency fragmentCurrency) {
        this.currencyFragment = fragmentCurrency;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCBR:
                // The guard skips restyling and reloading when this source is already selected.
                if (FragmentCurrency.dataSource != 0) {
                    FragmentCurrency.dataSource = 0;
                    // The selected button gets the dark background and white text, and the other
                    // the light background and blue text; the note line is then set to match.
                    currencyFragment.cbrButton.setBackgroundResource(R.drawable.btn_blue_dark);
                    currencyFragment.cbrButton.setTextColor(0xFFFFFFFF);
                    currencyFragment.yahButton.setBackgroundResource(R.drawable.btn_blue_light);
                    currencyFragment.yahButton.setTextColor(0xFF0F6FB3);
                    currencyFragment.noteView.setText(Html.fromHtml(
                            "Курсы валют по отношению к <font color=#ba383e>рублю</font>"));
                    currencyFragment.refreshCurrencyList();
                }
                break;
            case R.id.btnYAH:
                if (FragmentCurrency.dataSource != 1) {
                    FragmentCurrency.dataSource = 1;
                    currencyFragment.cbrButton.setBackgroundResource(R.drawable.btn_blue_light);
                    currencyFragment.cbrButton.setTextColor(0xFF0F6FB3);
                    currencyFragment.yahButton.setBackgroundResource(R.drawable.btn_blue_dark);
                    currencyFragment.yahButton.setTextColor(0xFFFFFFFF);
                    currencyFragment.noteView.setText(Html.fromHtml(
                            "Курсы валют по отношению к <font color=#539e08>доллару США</font>"));
                    currencyFragment.refreshCurrencyList();
                }
                break;
            case R.id.btnOk:
                // activityType 1 comes from the main screen's tabs, and updateTarget (0 or 1)
                // picks which chart slot in the static arrays is overwritten.
                if (FragmentCurrency.activityType == 1) {
                    ActivityMain.currencyNames[ActivityMain.updateTarget] = FragmentCurrency.pendingCurrencyName;
                    ActivityMain.currencyCodes[ActivityMain.updateTarget] = FragmentCurrency.pendingCurrencyCode;
                    ActivityMain.chartColors[ActivityMain.updateTarget] = FragmentCurrency.pendingColor;
                    // The chart's source changes with its code, on OK, to the source of the tapped row.
                    if (ActivityMain.updateTarget == 0)
                        ActivityMain.source1 = FragmentCurrency.pendingSource;
                    if (ActivityMain.updateTarget == 1)
                        ActivityMain.source2 = FragmentCurrency.pendingSource;
                    // A new task is needed because an AsyncTask runs only once; it reloads only
                    // the chart named by updateTarget. requireNonNull fails here at once if no
                    // main activity instance is set.
                    ActivityMain.rateTask = new LoadRatesTask(Objects.requireNonNull(ActivityMain.instance));
                    ActivityMain.rateTask.execute();
                    ((ActivityMain) currencyFragment.getActivity()).removeCurrencyFragment();
                }

                // Types 21, 22 and 23 come from the calculator's source, currency A and currency B
                // rows; the rate loads get the current dataSource together with the picked index.
                if (FragmentCurrency.activityType == 21) {
                    ((ActivityCalc) currencyFragment.getActivity()).selectSource(FragmentCurrency.pendingIndex);
                    ((ActivityCalc) currencyFragment.getActivity()).hideFragment();
                }
                if (FragmentCurrency.activityType == 22) {
                    ((ActivityCalc) currencyFragment.getActivity()).loadRateA(FragmentCurrency.dataSource, FragmentCurrency.pendingIndex);
                    ((ActivityCalc) currencyFragment.getActivity()).hideFragment();
                }
                if (FragmentCurrency.activityType == 23) {
                    ((ActivityCalc) currencyFragment.getActivity()).loadRateB(FragmentCurrency.dataSource, FragmentCurrency.pendingIndex);
                    ((ActivityCalc) currencyFragment.getActivity()).hideFragment();
                }
                break;
            default:
                break;
        }
    }
}
