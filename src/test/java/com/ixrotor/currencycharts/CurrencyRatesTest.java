/*
 * Checks the rate clients against the local rate server. Daily rates are per unit, and a code the
 * bank lacks gives -1. The bank's currency and metal histories run a year up to tomorrow, metal
 * histories keep only the asked metal, and Yahoo history is inverted and ordered oldest first.
 */
package com.ixrotor.currencycharts;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CurrencyRatesTest extends RateServerTestBase {

    /**
     * Tomorrow's date, built 24 hours from now in the default locale, in the same dd.MM.yyyy form
     * that latestDate uses.
     */
    private static String tomorrow() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
    }

    private static void assertBetween(double low, double high, double value) {
        assertTrue(value + " not in " + low + ".." + high, value > low && value < high);
    }

    @Test
    public void dailyRateIsPerUnitAndMinusOneForACodeTheBankLacks() {
        // The yen comes with a nominal of 100: about 150 yen to the dollar once divided.
        assertBetween(130, 170, CurrencyRates.fetchDailyRate("USD") / CurrencyRates.fetchDailyRate("JPY"));
        assertEquals(-1, CurrencyRates.fetchDailyRate("AED"), 0);
        assertEquals(-1, CurrencyRates.fetchDailyRate("XYZ"), 0);
    }

    @Test
    public void currencyHistoryRunsFromAYearAgoToTomorrow() {
        CurrencyData data = CurrencyRates.fetchRateHistory("EUR");

        // 367 daily points with x indexes 0 to 366. rate is the value at index 366, previousRate
        // the value at 365, and pointCount matches the list size.
        assertEquals(367, data.entries.size());
        assertEquals(data.entries.size(), data.pointCount);
        assertEquals(tomorrow(), data.latestDate);
        assertEquals(data.entries.get(366).getVal(), data.rate, 0);
        assertEquals(data.entries.get(365).getVal(), data.previousRate, 0);
        assertEquals(366, data.entries.get(366).getXIndex());
    }

    @Test
    public void metalHistoryKeepsOnlyThatMetal() {
        CurrencyData gold = CurrencyRates.fetchRateHistory("Au");
        CurrencyData silver = CurrencyRates.fetchRateHistory("Ag");

        // The metal history has the same length and end date as a currency's.
        assertEquals(367, gold.entries.size());
        assertEquals(366, gold.entries.get(366).getXIndex());
        assertEquals(tomorrow(), gold.latestDate);
        // About 83 grams of silver to one of gold in the stand-in's quotes.
        assertBetween(70, 100, gold.rate / silver.rate);
    }

    @Test
    public void yahooHistoryIsInvertedAndOldestFirst() {
        CurrencyData data = CurrencyRates2.loadRateHistory("JPY");

        Entry last = data.entries.get(data.entries.size() - 1);
        // The yen at about 150 to the dollar becomes a rate between 1/170 and 1/130 once inverted.
        assertBetween(1 / 170.0, 1 / 130.0, data.rate);
        assertEquals(last.getVal(), data.rate, 0);
        assertEquals(tomorrow(), data.latestDate);
        // The last entry carries the highest x index, which shows the series runs oldest first.
        assertEquals(data.entries.size() - 1, last.getXIndex());
        // XAU gives an empty history.
        assertEquals(0, CurrencyRates2.loadRateHistory("XAU").entries.size());
    }

    @Test
    public void yahooRateIsMinusOneForAPairItCannotQuote() {
        // A code Yahoo cannot pair with RUB gives -1.
        assertEquals(-1, CurrencyRates2.fetchRate("XYZ", "RUB"), 0);
    }
}
