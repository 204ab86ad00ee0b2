/*
 * Ties the main screen's navigation drawer to the action bar toggle. Opening or closing the drawer
 * rebuilds the options menu through supportInvalidateOptionsMenu.
 */
package com.ixrotor.currencycharts;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final ActivityMain mainActivity;

    MainDrawerToggle(ActivityMain mainActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        mainActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mainActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Every slide is forwarded with offset 0, so the toggle icon stays in its closed position
        // and does not follow the drawer.
        super.onDrawerSlide(drawerView, 0);
    }

}
