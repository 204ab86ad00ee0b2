/*
 * Opens the calculator screen, ActivityCalc, from a main-screen menu item.
 */
package com.ixrotor.currencycharts;

import android.content.Intent;
import android.view.MenuItem;

class OpenCalcMenuListener implements MenuItem.OnMenuItemClickListener {

    final ActivityMain mainActivity;

    OpenCalcMenuListener(ActivityMain activityMain) {
        this.mainActivity = activityMain;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(mainActivity, ActivityCalc.class);
        mainActivity.startActivity(intent);
        // Returning false reports the click as not consumed, so the item's default handling may
        // still run.
        return false;
    }
}
