/*
 * Opens the currency picker from the main screen's two chart tabs. Each tab first stores its chart
 * slot, 0 or 1, in ActivityMain.updateTarget. It then swaps the shared currencyFragment into the
 * main frame with ACTIVITY 1. On OK the picker writes the chosen currency into that slot and
 * reloads only that chart.
 */
package com.ixrotor.currencycharts;

import android.os.Bundle;
import android.view.View;

class CurrencyTabListener implements View.OnClickListener {

    final ActivityMain mainActivity;

    CurrencyTabListener(ActivityMain activityMain) {
        this.mainActivity = activityMain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCurrency1: {
                // Must be set before the picker opens: OK reads it to pick the slot, and
                // LoadRatesTask reads it to pick which chart to fetch.
                ActivityMain.updateTarget = 0;
                mainActivity.transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                mainActivity.transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
                Bundle bundle = new Bundle();
                // Both tabs pass 1, so the two slots are told apart only by updateTarget.
                bundle.putInt("ACTIVITY", 1);
                mainActivity.currencyFragment.setArguments(bundle);
                mainActivity.transaction.replace(R.id.flMain, mainActivity.currencyFragment);
                mainActivity.transaction.commit();
                break;
            }
            case R.id.btnCurrency2: {
                ActivityMain.updateTarget = 1;
                mainActivity.transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                mainActivity.transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
                Bundle bundle = new Bundle();
                bundle.putInt("ACTIVITY", 1);
                mainActivity.currencyFragment.setArguments(bundle);
                mainActivity.transaction.replace(R.id.flMain, mainActivity.currencyFragment);
                mainActivity.transaction.commit();
                break;
            }
            default:
                break;
        }
    }
}
