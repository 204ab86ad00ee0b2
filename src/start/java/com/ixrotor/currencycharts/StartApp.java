/*
 * Runs the app without a device. main starts a local RateServer and publishes its address as a
 * system property. It then runs the Launch class through JUnitCore so Robolectric can host the
 * activities, stops the server and exits with 0 on success or 1 on any failure. Launch copies the
 * address into both rate classes before it builds ActivityMain. It waits for the chart load,
 * prints what both chart panels show, then taps the calculator menu item and drives ActivityCalc
 * to convert 100 of the source currency.
 */
package com.ixrotor.currencycharts;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ratestub.RateServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part only. It starts the rate stand-in, points the app's address
 * settings at it, launches ActivityMain through Robolectric as Android would, lets the loads
 * finish and prints what the main screen shows, then opens the calculator from its menu item.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        RateServer server = RateServer.start();
        // launch reads this property back, so it has to be set before runClasses starts the test.
        System.setProperty("rates.address", server.address());
        Result result = JUnitCore.runClasses(Launch.class);
        server.stop();
        // Failure traces are printed only after the whole run, and the exit status then tells the
        // caller whether the launch passed.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws InterruptedException {
            CurrencyRates.serverAddress = System.getProperty("rates.address");
            CurrencyRates2.serverAddress = System.getProperty("rates.address");
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            // setup() returns once the activity is created, but the rates load in an AsyncTask;
            // idling the main looper lets its posted callbacks run until the task reaches
            // FINISHED.
            while (ActivityMain.rateTask.getStatus() != AsyncTask.Status.FINISHED) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(main.currencyButton1.getText(), main.rateText1.getText(), main.changeText1.getText(),
                    main.dateText1.getText(), main.chart1);
            print(main.currencyButton2.getText(), main.rateText2.getText(), main.changeText2.getText(),
                    main.dateText2.getText(), main.chart2);

            // The action bar's calculator item, tapped; the calculator then converts 100 roubles.
            ((MenuItemImpl) main.calcMenuItem).invoke();
            // The intent that the menu item started is fed to a new ActivityCalc, so the
            // calculator is launched the way the system would launch it.
            ActivityCalc calc = Robolectric.buildActivity(ActivityCalc.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Both rates stay 0 until their CalcRateTask delivers a result, so this loop waits
            // until the default targets have positive rates.
            while (calc.rateA <= 0 || calc.rateB <= 0) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Keys 1, 0, 0 build the expression "100", and each press recalculates both amounts.
            for (int key : new int[] {1, 0, 0})
                calc.pressKey(key);
            System.out.println("Calculator: " + calc.expressionView.getText() + " " + calc.sourceSymbolView.getText()
                    + " = " + calc.amountAView.getText() + " " + calc.currencyASymbolView.getText()
                    + " = " + calc.amountBView.getText() + " " + calc.currencyBSymbolView.getText());
        }

        private static void print(CharSequence button, CharSequence rate, CharSequence change, CharSequence date,
                LineChart chart) {
            // Prints one line per chart, with the point count taken from the chart's single data
            // set.
            System.out.println(button + "  rate " + rate + "  change " + change + "  date " + date + "  points "
                    + chart.getData().getDataSet().getEntryCount() + "  (" + chart.getDescription() + ")");
        }
    }
}
