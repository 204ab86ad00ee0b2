/*
 * Drives ActivityCalc under Robolectric by clicking its real views, and compares the amounts it
 * shows with rates fetched directly from CurrencyRates and CurrencyRates2. The helpers build on
 * each other: launch creates and settles the activity, and open clicks a panel and idles so the
 * picker fragment is attached. choose can switch the picker's source, then taps a row and OK and
 * settles, and pick runs open and then choose. Amounts are compared as two-decimal strings, the
 * same format the activity shows, so small float differences round away.
 */
package com.ixrotor.currencycharts;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalcTest extends RateServerTestBase {

    private ActivityCalc launch() {
        ActivityCalc calc = Robolectric.buildActivity(ActivityCalc.class).setup().get();
        settle();
        return calc;
    }

    private static void press(ActivityCalc calc, int... ids) {
        for (int id : ids)
            calc.findViewById(id).performClick();
    }

    private static FragmentCurrency open(ActivityCalc calc, int panel) {
        press(calc, panel);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is the single FragmentCurrency that the activity created in onCreate, so its
        // fields can be read straight after it is attached.
        return calc.currencyFragment;
    }

    /** Opens the picker from a panel, taps a row (in the list of the given source, if any) and OK. */
    private void pick(ActivityCalc calc, int panel, int sourceButton, int row) {
        open(calc, panel);
        choose(calc, sourceButton, row);
    }

    private void choose(ActivityCalc calc, int sourceButton, int row) {
        if (sourceButton != 0)
            calc.currencyFragment.getView().findViewById(sourceButton).performClick();
        // Selects the row by position and id without a row view, which the tests do not need.
        calc.currencyFragment.currencyList.performItemClick(null, row, row);
        // OK applies the choice, and settle lets the rate tasks it started deliver before any
        // assertion.
        calc.currencyFragment.okButton.performClick();
        settle();
    }

    private static void assertAmounts(ActivityCalc calc, float amountA, float amountB) {
        assertEquals(String.format("%.2f", amountA), calc.amountAView.getText().toString());
        assertEquals(String.format("%.2f", amountB), calc.amountBView.getText().toString());
    }

    @Test
    public void keypadEvaluatesLeftToRightAndShowsBothCurrencies() {
        ActivityCalc calc = launch();
        float usd = CurrencyRates.fetchDailyRate("USD");
        float eur = CurrencyRates.fetchDailyRate("EUR");

        press(calc, R.id.btnCalc9, R.id.btnCalcDev, R.id.btnCalc3, R.id.btnCalcMul, R.id.btnCalc6,
                R.id.btnCalcMin, R.id.btnCalc2, R.id.btnCalcPlus, R.id.btnCalc4);
        assertEquals("9/3*6-2+4", calc.expressionView.getText().toString());
        // The expression evaluates as 9/3=3, 3*6=18, 18-2=16, 16+4=20. The source is RUB and the
        // bank quotes roubles per unit, so each target rate is 1 over that currency's daily rate.
        assertAmounts(calc, 20 * (1 / usd), 20 * (1 / eur));

        // A trailing "+" does not parse, so both amounts keep the value 20 from the last complete
        // expression.
        press(calc, R.id.btnCalcPlus);
        assertAmounts(calc, 20 * (1 / usd), 20 * (1 / eur));

        // C clears the expression, 1 and 5 give "15", back drops the 5, and ".5" then gives "1.5".
        press(calc, R.id.btnCalcC, R.id.btnCalc1, R.id.btnCalc5, R.id.btnCalcBack, R.id.btnCalcDot, R.id.btnCalc5);
        assertEquals("1.5", calc.expressionView.getText().toString());
        assertAmounts(calc, 1.5f * (1 / usd), 1.5f * (1 / eur));
    }

    @Test
    public void sourcePickComesFromTheBuiltInListAndReloadsBothRates() {
        ActivityCalc calc = launch();
        FragmentCurrency picker = open(calc, R.id.RLSource);
        // The source picker hides the bank/Yahoo switch and lists only FragmentCurrency's built-in
        // codes.
        assertEquals(View.GONE, picker.cbrButton.getVisibility());
        assertEquals(FragmentCurrency.currencyCodes.length, picker.currencyList.getAdapter().getCount());

        // Row 1 is USD. Target A is also USD, so its rate is 1, and B is USD over EUR in roubles.
        choose(calc, 0, 1);
        press(calc, R.id.btnCalc1);

        assertEquals("USD", calc.sourceSymbolView.getText().toString());
        // After OK nothing is left in the flMain container.
        assertNull(calc.getSupportFragmentManager().findFragmentById(R.id.flMain));
        assertAmounts(calc, 1, CurrencyRates.fetchDailyRate("USD") / CurrencyRates.fetchDailyRate("EUR"));
    }

    @Test
    public void aPairTheBankCannotQuoteShowsNoAmount() {
        ActivityCalc calc = launch();
        // Row 4 is AED, which the bank does not quote, so rubRate gives -1, the rate stays -1 and
        // formatAmount shows the dash.
        pick(calc, R.id.RLSource, 0, 4);
        press(calc, R.id.btnCalc1);

        assertEquals("AED", calc.sourceSymbolView.getText().toString());
        assertEquals(-1, calc.rateA, 0);
        assertEquals("—", calc.amountAView.getText().toString());
    }

    @Test
    public void currencyPicksTakeTheirRateFromEachSource() {
        // dataSource is static and survives between tests, so it is reset here to make the picker
        // open on the bank list.
        FragmentCurrency.dataSource = 0;
        ActivityCalc calc = launch();
        press(calc, R.id.btnCalc1, R.id.btnCalc0, R.id.btnCalc0);

        // On the bank list, row 2 is GBP and row 32 is gold. Gold's price comes from its history
        // rather than from the daily list.
        pick(calc, R.id.RLCurrencyA, 0, 2);
        pick(calc, R.id.RLCurrencyB, 0, 32);
        assertEquals("GBP", calc.currencyASymbolView.getText().toString());
        assertEquals("Au", calc.currencyBSymbolView.getText().toString());
        assertAmounts(calc, 100 * (1 / CurrencyRates.fetchDailyRate("GBP")),
                100 * (1 / CurrencyRates.fetchRateHistory("Au").rate));

        // Switches the picker to Yahoo and takes row 1, EUR. Only panel A changes source, so B
        // keeps its gold rate.
        pick(calc, R.id.RLCurrencyA, R.id.btnYAH, 1);
        assertEquals("EUR", calc.currencyASymbolView.getText().toString());
        assertEquals(1, calc.sourceA);
        assertAmounts(calc, 100 * (1 / CurrencyRates2.fetchRate("EUR", "RUB")),
                100 * (1 / CurrencyRates.fetchRateHistory("Au").rate));
    }

    @Test
    public void refreshReloadsBothRatesAndOfflineOnlyToasts() {
        ActivityCalc calc = launch();
        // Zeroing both rates makes sure the values checked next come from this refresh.
        calc.rateA = 0;
        calc.rateB = 0;
        press(calc, R.id.btnRefresh);
        settle();
        assertEquals(1 / CurrencyRates.fetchDailyRate("USD"), calc.rateA, 1e-6);
        assertEquals(1 / CurrencyRates.fetchDailyRate("EUR"), calc.rateB, 1e-6);

        goOffline();
        // 0.5 is a marker value: an offline refresh must only show the toast, leave the rate
        // untouched and keep the progress bar hidden.
        calc.rateA = 0.5f;
        press(calc, R.id.btnRefresh);
        settle();
        assertEquals("Отсутствует подключение к сети Интернет", ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, calc.rateA, 0);
        assertEquals(View.GONE, calc.progressBarA.getVisibility());
    }
}
