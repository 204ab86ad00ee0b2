/*
 * Forwards taps on the main drawer's list to ActivityMain.selectDrawerItem, passing the row
 * position and not the adapter id.
 */
package com.ixrotor.currencycharts;

import android.view.View;
import android.widget.AdapterView;

class MainListItemListener implements AdapterView.OnItemClickListener {

    final ActivityMain mainActivity;

    MainListItemListener(ActivityMain activityMain) {
        this.mainActivity = activityMain;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        mainActivity.selectDrawerItem(position);
    }
}
