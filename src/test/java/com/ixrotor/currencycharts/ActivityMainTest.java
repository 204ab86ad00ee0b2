/*
 * Exercises ActivityMain under Robolectric: the two charts and their sources, the currency picker,
 * the drawer items, the vote prompt, the calculator launch and the saved preferences. Most tests
 * seed the "ActivityMain" shared preferences before launch to pick a chart source or a launch
 * counter. They then read views and the activity's static fields, and static fields outlive any
 * one activity, so tests that depend on the picker's list set FragmentCurrency.dataSource first.
 * overlay is the common way to see what the flMain container holds once pending work has run.
 */
package com.ixrotor.currencycharts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest extends RateServerTestBase {

    private static SharedPreferences storedPreferences() {
        // This is the preferences file that the tests seed before launch and read back after the
        // activity saves.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ActivityMain", Context.MODE_PRIVATE);
    }

    private ActivityMain launch() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        settle();
        return main;
    }

    /** Lets pending transactions and the drawer's slide finish, drawing a frame as a phone does. */
    private static Fragment overlay(ActivityMain main) {
        // Moving the clock on by a second lets delayed work such as fades and the drawer slide
        // finish. Drawing the decor into a bitmap of its own size and idling again then runs
        // anything posted during the draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = main.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no fragment is shown in flMain.
        return main.getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    @Test
    public void launchShowsEachChartFromItsSource() {
        // "sourceb" set to 1 puts the second chart on Yahoo, while the first stays on the bank.
        storedPreferences().edit().putInt("sourceb", 1).commit();
        ActivityMain main = launch();

        CurrencyData usd = CurrencyRates.fetchRateHistory("USD");
        assertEquals("USD / RUB", main.currencyButton1.getText().toString());
        assertEquals("ЦБ РФ", main.chart1.getDescription());
        // The bank chart is checked by its label count, and the Yahoo chart below by the entry
        // count of its data set.
        assertEquals(usd.labels.size(), main.chart1.getData().getXValCount());
        assertEquals(String.format("%.2f", usd.rate), main.rateText1.getText().toString());
        // The change is the rate minus the previous rate, shown with four decimals.
        assertEquals(String.format("%.4f", usd.rate - usd.previousRate), main.changeText1.getText().toString());
        assertEquals(usd.latestDate, main.dateText1.getText().toString());
        // The expected icon comes from comparing the two rates: up when the rate rose, down when
        // it fell, neutral when they are equal.
        int trend = usd.rate > usd.previousRate ? R.drawable.ic_trend_up
                : usd.rate < usd.previousRate ? R.drawable.ic_trend_down : R.drawable.ic_trend_neutral;
        assertEquals(trend, shadowOf(main.trendIcon1.getDrawable()).getCreatedFromResId());

        CurrencyData eur = CurrencyRates2.loadRateHistory("EUR");
        assertEquals("EUR / USD", main.currencyButton2.getText().toString());
        assertEquals("Yahoo Finance", main.chart2.getDescription());
        assertEquals(eur.entries.size(), main.chart2.getData().getDataSet().getEntryCount());
        assertEquals(String.format("%.2f", eur.rate), main.rateText2.getText().toString());
    }

    @Test
    public void offlineLaunchToastsAndStillRefreshes() {
        // With no connection the launch shows a toast, and both buttons keep their default pairs.
        goOffline();
        ActivityMain main = launch();

        assertEquals("Отсутствует подключение к сети Интернет", ShadowToast.getTextOfLatestToast());
        assertEquals("USD / RUB", main.currencyButton1.getText().toString());
        assertEquals("EUR / RUB", main.currencyButton2.getText().toString());
    }

    @Test
    public void pickingACurrencyReloadsOnlyThatChart() {
        FragmentCurrency.dataSource = 0;
        ActivityMain main = launch();
        // Keeps the second chart's data object, so the check at the end can show that the reload
        // never replaced it.
        LineData secondChart = main.chart2.getData();

        main.currencyButton1.performClick();
        FragmentCurrency picker = (FragmentCurrency) overlay(main);
        assertEquals(CurrencyRates.CURRENCY_CODES.length, picker.currencyList.getAdapter().getCount());
        // Each bank row shows the code that tapping it applies.
        for (int i = 0; i < CurrencyRates.CURRENCY_CODES.length; i++)
            assertEquals(CurrencyRates.CURRENCY_CODES[i], ((Map) picker.currencyList.getAdapter().getItem(i)).get("symbfromraw"));
        // Switching to Yahoo sets the static dataSource to 1, swaps the two buttons' text colors
        // and refills the list with Yahoo's codes.
        picker.yahButton.performClick();
        assertEquals(1, FragmentCurrency.dataSource);
        assertEquals(0xFFFFFFFF, picker.yahButton.getCurrentTextColor());
        assertEquals(0xFF0F6FB3, picker.cbrButton.getCurrentTextColor());
        assertEquals(CurrencyRates2.currencyCodes.length, picker.currencyList.getAdapter().getCount());

        // Row 2 on the Yahoo list is GBP, which is quoted against USD.
        picker.currencyList.performItemClick(null, 2, 2);
        picker.okButton.performClick();
        settle();

        assertEquals("GBP / USD", main.currencyButton1.getText().toString());
        assertEquals("Yahoo Finance", main.chart1.getDescription());
        // The first chart takes the color of the chosen Yahoo row.
        assertEquals(CurrencyRates2.currencyColors[2], ActivityMain.chartColors[0]);
        assertEquals(CurrencyRates2.loadRateHistory("GBP").entries.size(), main.chart1.getData().getXValCount());
        // Only the first chart reloaded, so the second keeps the very same data object.
        assertSame(secondChart, main.chart2.getData());
        // OK also closes the picker.
        assertNull(overlay(main));
    }

    @Test
    public void aRowTappedWithoutOkLeavesTheChartsSource() {
        FragmentCurrency.dataSource = 0;
        ActivityMain main = launch();
        main.currencyButton1.performClick();
        FragmentCurrency picker = (FragmentCurrency) overlay(main);

        picker.yahButton.performClick();
        // A row is tapped but never confirmed, and back then dismisses the picker.
        picker.currencyList.performItemClick(null, 2, 2);
        main.onBackPressed();

        assertNull(overlay(main));
        // Without OK the first chart stays on the bank source.
        assertEquals(0, ActivityMain.source1);
    }

    @Test
    public void aReloadThatGetsNothingKeepsTheChartsSeries() {
        FragmentCurrency.dataSource = 0;
        ActivityMain main = launch();
        int points = main.chart1.getData().getXValCount();
        main.currencyButton1.performClick();
        FragmentCurrency picker = (FragmentCurrency) overlay(main);

        // serverAddress is static, so appending a path makes the reload fetch from an address that
        // gives back no data.
        CurrencyRates.serverAddress += "/gone";
        picker.currencyList.performItemClick(null, 1, 1);
        picker.okButton.performClick();
        settle();

        // Both the label count and the entry count keep their old values, so the chart still shows
        // its earlier series.
        assertEquals(points, main.chart1.getData().getXValCount());
        assertEquals(points, main.chart1.getData().getDataSet().getEntryCount());
    }

    @Test
    public void switchingBackToTheBankRestylesAndListsItsCurrencies() {
        FragmentCurrency.dataSource = 1;
        ActivityMain main = launch();
        main.currencyButton2.performClick();
        FragmentCurrency picker = (FragmentCurrency) overlay(main);

        picker.cbrButton.performClick();

        assertEquals(0, FragmentCurrency.dataSource);
        // The colors swap back, and the list returns to the bank's currencies.
        assertEquals(0xFFFFFFFF, picker.cbrButton.getCurrentTextColor());
        assertEquals(0xFF0F6FB3, picker.yahButton.getCurrentTextColor());
        assertEquals(CurrencyRates.CURRENCY_CODES.length, picker.currencyList.getAdapter().getCount());
    }

    @Test
    public void markersShowDateAndValueWithTheChartsUnit() {
        storedPreferences().edit().putInt("sourceb", 1).commit();
        ActivityMain main = launch();

        // Entry 10 of the first series goes with label 10 in xValues1. The marker shows that date
        // and the value with four decimals and the chart's unit, RUB for the bank chart and USD
        // for the Yahoo chart.
        Entry first = (Entry) main.values1.get(10);
        main.marker1.refreshContent(first, 0);
        assertEquals(ActivityMain.xValues1.get(10), ((TextView) main.marker1.findViewById(R.id.tvContentDate)).getText());
        assertEquals(String.format("%.4f", first.getVal()) + " RUB",
                ((TextView) main.marker1.findViewById(R.id.tvContent)).getText().toString());

        Entry second = (Entry) main.values2.get(3);
        main.marker2.refreshContent(second, 0);
        assertEquals(ActivityMain.xValues2.get(3), ((TextView) main.marker2.findViewById(R.id.tvContentDate)).getText());
        assertEquals(String.format("%.4f", second.getVal()) + " USD",
                ((TextView) main.marker2.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void drawerItemsOpenSourcesMarketAndVoteAndCloseTheDrawer() {
        ActivityMain main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView list = (ListView) main.findViewById(R.id.left_drawer);

        // The drawer opens without animation, so its open or closed state can be checked straight
        // away.
        drawer.openDrawer(list, false);
        // Item 1 shows FragmentSource in flMain and closes the drawer.
        list.performItemClick(null, 1, 1);
        FragmentSource sources = (FragmentSource) overlay(main);
        assertFalse(drawer.isDrawerOpen(list));
        sources.okButton.performClick();
        assertNull(overlay(main));

        // Item 2 starts a market search intent.
        list.performItemClick(null, 2, 2);
        assertEquals("market://search?q=pub:ExampleStudio!",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Item 3 shows the vote prompt.
        list.performItemClick(null, 3, 3);
        assertTrue(overlay(main) instanceof FragmentVote);

        // With no app for market links the item still closes the drawer.
        shadowOf(main.getApplication()).checkActivities(true);
        drawer.openDrawer(list, false);
        list.performItemClick(null, 2, 2);
        overlay(main);
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void votePromptComesOnTheSixthLaunchAndEachChoiceIsKept() {
        // A stored counter of 5 makes this launch show the prompt, while 6 does not, as the next
        // test shows.
        storedPreferences().edit().putInt("counter", 5).commit();
        ActivityMain main = launch();

        FragmentVote vote = (FragmentVote) overlay(main);
        // Like sets voteCount to 1, opens the app's market page and closes the prompt.
        vote.likeButton.performClick();
        assertEquals(1, ActivityMain.voteCount);
        assertEquals("market://details?id=com.ixrotor.currencycharts",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(overlay(main));

        main.selectDrawerItem(3);
        ((FragmentVote) overlay(main)).laterButton.performClick();
        assertEquals(0, ActivityMain.voteCount);

        main.selectDrawerItem(3);
        ((FragmentVote) overlay(main)).dislikeButton.performClick();
        assertEquals(1, ActivityMain.voteCount);
        assertNull(overlay(main));

        // With no app for market links, like still counts the vote and closes the prompt.
        shadowOf(main.getApplication()).checkActivities(true);
        // Resetting voteCount first shows that like still sets it to 1 even when the market page
        // cannot open.
        ActivityMain.voteCount = 0;
        main.selectDrawerItem(3);
        ((FragmentVote) overlay(main)).likeButton.performClick();
        assertEquals(1, ActivityMain.voteCount);
        assertNull(overlay(main));
    }

    @Test
    public void noVotePromptOnceVotedOrOffTheLaunchRule() {
        // A stored "voted" of 1 stops the prompt even at counter 5.
        storedPreferences().edit().putInt("counter", 5).putInt("voted", 1).commit();
        assertNull(overlay(launch()));
        storedPreferences().edit().putInt("counter", 6).putInt("voted", 0).commit();
        assertNull(overlay(launch()));
    }

    @Test
    public void calculatorOpensFromTheMenuAndAtLaunchOnceSwitchedOn() {
        ActivityMain main = launch();
        ((MenuItemImpl) main.calcMenuItem).invoke();
        assertEquals(ActivityCalc.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        storedPreferences().edit().putBoolean("startactivity", true).commit();
        ActivityMain switched = launch();
        assertEquals(ActivityCalc.class.getName(),
                shadowOf(switched).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesDrawerThenOverlayThenSavesAndLeaves() {
        ActivityMain main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView list = (ListView) main.findViewById(R.id.left_drawer);
        // With the drawer open and the picker shown, the first back closes only the drawer, the
        // second removes the picker, and the third finishes the activity and stores voteCount as
        // "voted".
        drawer.openDrawer(list, false);
        main.currencyButton1.performClick();
        overlay(main);

        main.onBackPressed();
        assertTrue(overlay(main) instanceof FragmentCurrency);
        assertFalse(drawer.isDrawerOpen(list));

        main.onBackPressed();
        assertNull(overlay(main));
        assertFalse(main.isFinishing());

        ActivityMain.voteCount = 1;
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(1, storedPreferences().getInt("voted", 0));
    }

    @Test
    public void preferencesComeBackAtTheNextLaunch() {
        ActivityMain first = launch();
        // These static values and the switch are what the activity writes to its preferences when
        // back finishes it.
        ActivityMain.currencyNames[0] = "GBP";
        ActivityMain.currencyCodes[0] = "GBP";
        ActivityMain.chartColors[0] = 0xFFBA131B;
        ActivityMain.source1 = 1;
        ActivityMain.voteCount = 1;
        first.calcSwitch.setChecked(true);
        first.onBackPressed();

        // A new process starts with the defaults, and runs the first load as soon as it starts.
        ActivityMain.source1 = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityMain next = launch();
        assertEquals("GBP", ActivityMain.currencyNames[0]);
        assertEquals("GBP", ActivityMain.currencyCodes[0]);
        assertEquals(0xFFBA131B, ActivityMain.chartColors[0]);
        assertEquals(1, ActivityMain.source1);
        assertEquals(1, ActivityMain.voteCount);
        assertTrue(next.calcSwitch.isChecked());
        assertEquals(3, next.launchCounter);
        // GBP on source 1 comes back as the Yahoo pair GBP / USD, with its rate taken from Yahoo's
        // GBP history.
        assertEquals("GBP / USD", next.currencyButton1.getText().toString());
        assertEquals(String.format("%.2f", CurrencyRates2.loadRateHistory("GBP").rate), next.rateText1.getText().toString());
    }
}
