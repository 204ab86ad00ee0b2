/*
 * Routes taps on the calculator screen to ActivityCalc: refresh reloads everything, keypad buttons
 * become numeric key codes for pressKey, and the three currency rows open the shared currency
 * picker fragment in the main frame. Besides the activity reference the listener holds nothing;
 * the transaction and argument bundle it builds are written into the activity's own fields.
 */
package com.ixrotor.currencycharts;

import android.os.Bundle;
import android.view.View;

class CalcButtonListener implements View.OnClickListener {

    /**
     * Target of every action, and also where the picker's fragment transaction and arguments are
     * stored.
     */
    final ActivityCalc calcActivity;

    CalcButtonListener(ActivityCalc activityCalc) {
        this.calcActivity = activityCalc;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.btnRefresh:
                calcActivity.refreshAll();
                break;
            // Digits pass their own value 0 to 9, and the other keys use 10 and up: dot 10, C 11,
            // back 12, plus 13, minus 14, multiply 15, btnCalcDev 16. pressKey must use the same
            // numbering.
            case R.id.btnCalcC:
                calcActivity.pressKey(11);
                break;
            case R.id.btnCalcBack:
                calcActivity.pressKey(12);
                break;
            case R.id.btnCalc7:
                calcActivity.pressKey(7);
                break;
            case R.id.btnCalc8:
                calcActivity.pressKey(8);
                break;
            case R.id.btnCalc9:
                calcActivity.pressKey(9);
                break;
            case R.id.btnCalcDev:
                calcActivity.pressKey(16);
                break;
            case R.id.btnCalc4:
                calcActivity.pressKey(4);
                break;
            case R.id.btnCalc5:
                calcActivity.pressKey(5);
                break;
            case R.id.btnCalc6:
                calcActivity.pressKey(6);
                break;
            case R.id.btnCalcMul:
                calcActivity.pressKey(15);
                break;
            case R.id.btnCalc1:
                calcActivity.pressKey(1);
                break;
            case R.id.btnCalc2:
                calcActivity.pressKey(2);
                break;
            case R.id.btnCalc3:
                calcActivity.pressKey(3);
                break;
            case R.id.btnCalcMin:
                calcActivity.pressKey(14);
                break;
            case R.id.btnCalcDot:
                calcActivity.pressKey(10);
                break;
            case R.id.btnCalc0:
                calcActivity.pressKey(0);
                break;
            case R.id.btnCalcPlus:
                calcActivity.pressKey(13);
                break;
            // The three row cases differ only in the ACTIVITY argument: 21 for the source row, 22
            // for currency A and 23 for currency B. The picker's OK handler branches on
            // FragmentCurrency.activityType with these same numbers to call selectSource,
            // loadRateA or loadRateB.
            case R.id.RLSource:
                // A fresh transaction is begun for each tap because a committed
                // FragmentTransaction cannot be committed again.
                calcActivity.fragmentTransaction = calcActivity.getSupportFragmentManager().beginTransaction();
                calcActivity.fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
                calcActivity.fragmentArguments = new Bundle();
                calcActivity.fragmentArguments.putInt("ACTIVITY", 21);
                // The arguments are attached before the replace is committed so the picker can
                // tell which row opened it.
                calcActivity.currencyFragment.setArguments(calcActivity.fragmentArguments);
                calcActivity.fragmentTransaction.replace(R.id.flMain, calcActivity.currencyFragment);
                calcActivity.fragmentTransaction.commit();
                break;
            case R.id.RLCurrencyA:
                calcActivity.fragmentTransaction = calcActivity.getSupportFragmentManager().beginTransaction();
                calcActivity.fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
                calcActivity.fragmentArguments = new Bundle();
                calcActivity.fragmentArguments.putInt("ACTIVITY", 22);
                calcActivity.currencyFragment.setArguments(calcActivity.fragmentArguments);
                calcActivity.fragmentTransaction.replace(R.id.flMain, calcActivity.currencyFragment);
                calcActivity.fragmentTransaction.commit();
                break;
            case R.id.RLCurrencyB:
                calcActivity.fragmentTransaction = calcActivity.getSupportFragmentManager().beginTransaction();
                calcActivity.fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
                calcActivity.fragmentArguments = new Bundle();
                calcActivity.fragmentArguments.putInt("ACTIVITY", 23);
                calcActivity.currencyFragment.setArguments(calcActivity.fragmentArguments);
                calcActivity.fragmentTransaction.replace(R.id.flMain, calcActivity.currencyFragment);
                calcActivity.fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }
}
