package com.ixrotor.currencycharts;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Calculator screen: the typed amount in the source currency is shown converted into currency A
 * and currency B. The source comes from FragmentCurrency's built-in list, A and B from the Bank of
 * Russia (source 0) or Yahoo (source 1) list.
 */
public class ActivityCalc extends ActionBarActivity
{
	TextView sourceSymbolView;
	TextView currencyASymbolView;
	TextView currencyBSymbolView;

	TextView sourceNameView;
	TextView currencyANameView;
	TextView currencyBNameView;

	ImageView sourceIconView;
	ImageView currencyAIconView;
	ImageView currencyBIconView;

	TextView amountAView;
	TextView amountBView;
	TextView expressionView;

	ProgressBar progressBarA;
	ProgressBar progressBarB;

	// A CalcRateTask of type 0 sets it to 1.
	float sourceScale = 1.0f;
	// Units of currency A and B for one unit of the source currency; 0 until a rate is loaded.
	float rateA;
	float rateB;
	int sourceA;
	int sourceB;

	FragmentTransaction fragmentTransaction;
	Bundle fragmentArguments;
	FragmentCurrency currencyFragment;

	String expression = "";
	// The last value the expression gave; an unfinished expression keeps it.
	float amount;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc);

		sourceSymbolView = (TextView) findViewById(R.id.tvSourceSymbol);
		currencyASymbolView = (TextView) findViewById(R.id.tvCurrencyASymbol);
		currencyBSymbolView = (TextView) findViewById(R.id.tvCurrencyBSymbol);
		sourceNameView = (TextView) findViewById(R.id.tvSourceName);
		currencyANameView = (TextView) findViewById(R.id.tvCurrencyAName);
		currencyBNameView = (TextView) findViewById(R.id.tvCurrencyBName);
		sourceIconView = (ImageView) findViewById(R.id.ivSource);
		currencyAIconView = (ImageView) findViewById(R.id.ivCurrencyA);
		currencyBIconView = (ImageView) findViewById(R.id.ivCurrencyB);
		amountAView = (TextView) findViewById(R.id.tvAmountA);
		amountBView = (TextView) findViewById(R.id.tvAmountB);
		expressionView = (TextView) findViewById(R.id.tvExpression);
		progressBarA = (ProgressBar) findViewById(R.id.progressBarA);
		progressBarB = (ProgressBar) findViewById(R.id.progressBarB);

		currencyFragment = new FragmentCurrency();

		CalcButtonListener listener = new CalcButtonListener(this);
		int[] buttonIds = {R.id.btnRefresh, R.id.btnCalcC, R.id.btnCalcBack, R.id.btnCalc0, R.id.btnCalc1,
				R.id.btnCalc2, R.id.btnCalc3, R.id.btnCalc4, R.id.btnCalc5, R.id.btnCalc6, R.id.btnCalc7,
				R.id.btnCalc8, R.id.btnCalc9, R.id.btnCalcDot, R.id.btnCalcPlus, R.id.btnCalcMin,
				R.id.btnCalcMul, R.id.btnCalcDev, R.id.RLSource, R.id.RLCurrencyA, R.id.RLCurrencyB};
		for (int id : buttonIds)
			findViewById(id).setOnClickListener(listener);

		// RUB to USD and EUR at the Bank of Russia's rates.
		showCurrency(currencyAIconView, currencyASymbolView, currencyANameView, 0, 0);
		showCurrency(currencyBIconView, currencyBSymbolView, currencyBNameView, 0, 1);
		selectSource(0);
	}

	/**
	 * Takes the codes that CalcButtonListener sends: 0 to 9 digits, 10 dot, 11 C, 12 back, 13 plus,
	 * 14 minus, 15 multiply, 16 divide.
	 */
	public void pressKey(int key)
	{
		if (key <= 9)
			expression += key;
		else if (key == 10)
			expression += ".";
		else if (key == 11)
			expression = "";
		else if (key == 12)
		{
			if (expression.length() > 0)
				expression = expression.substring(0, expression.length() - 1);
		}
		else
			expression += "+-*/".charAt(key - 13);

		expressionView.setText(expression);
		recalculate();
	}

	public void recalculate()
	{
		try
		{
			amount = new ExpressionParser(this).parse(expression).value;
		}
		catch (Exception e)
		{
			// "5+" or "" is not a number yet: the amounts keep the last value.
		}
		amountAView.setText(formatAmount(amount * sourceScale, rateA));
		amountBView.setText(formatAmount(amount * sourceScale, rateB));
	}

	private static String formatAmount(float value, float rate)
	{
		if (rate > 0)
			return String.format("%.2f", value * rate);
		return "—";
	}

	/**
	 * Units of the target currency for one unit of the source at source 0 (Bank of Russia), or
	 * units of the source for one unit of the target at source 1 (Yahoo), as CalcRateTask inverts
	 * those. -1 when the source cannot quote the pair.
	 */
	public float convertRate(String sourceCode, int source, String targetCode)
	{
		if (source == 1)
		{
			if (!CurrencyRates2.isSupportedCode(targetCode))
				return -1;
			return CurrencyRates2.fetchRate(targetCode, sourceCode);
		}

		float sourceRub = rubRate(sourceCode);
		float targetRub = rubRate(targetCode);
		if (sourceRub <= 0 || targetRub <= 0)
			return -1;
		return sourceRub / targetRub;
	}

	public float convertRate2(String sourceCode, int source, String targetCode)
	{
		return convertRate(sourceCode, source, targetCode);
	}

	/**
	 * Roubles for one unit at the Bank of Russia: its metals are not in the daily list, so their
	 * latest price comes from the history. -1 for a code the bank does not quote.
	 */
	private static float rubRate(String code)
	{
		if (code.equals("RUB"))
			return 1;
		if (!CurrencyRates.isKnownCurrency(code))
			return -1;
		if (code.equals("Au") || code.equals("Ag") || code.equals("Pt") || code.equals("Pd"))
			return CurrencyRates.fetchRateHistory(code).rate;
		return CurrencyRates.fetchDailyRate(code);
	}

	public void selectSource(int index)
	{
		sourceSymbolView.setText(FragmentCurrency.currencyCodes[index]);
		sourceNameView.setText(FragmentCurrency.currencyNames[index]);
		sourceIconView.setImageResource(FragmentCurrency.calcIconIds[index]);
		refreshAll();
	}

	public void loadRateA(int source, int index)
	{
		sourceA = source;
		showCurrency(currencyAIconView, currencyASymbolView, currencyANameView, source, index);
		loadRate(source, index, 1);
	}

	public void loadRateB(int source, int index)
	{
		sourceB = source;
		showCurrency(currencyBIconView, currencyBSymbolView, currencyBNameView, source, index);
		loadRate(source, index, 2);
	}

	public void refreshAll()
	{
		loadRate(sourceA, 0, 1);
		loadRate(sourceB, 0, 2);
	}

	private void loadRate(int source, int index, int out)
	{
		CalcRateTask task = new CalcRateTask(this);
		task.setParameters(source, index, out);
		task.execute();
	}

	private static void showCurrency(ImageView icon, TextView symbol, TextView name, int source, int index)
	{
		if (source == 1)
		{
			icon.setImageResource(CurrencyRates2.currencyIcons[index]);
			symbol.setText(CurrencyRates2.currencyCodes[index]);
			name.setText(CurrencyRates2.currencyNames[index]);
		}
		else
		{
			icon.setImageResource(CurrencyRates.CURRENCY_ICONS[index]);
			symbol.setText(CurrencyRates.CURRENCY_CODES[index]);
			name.setText(CurrencyRates.CURRENCY_NAMES[index]);
		}
	}

	public void hideFragment()
	{
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		fragmentTransaction.remove(currencyFragment);
		fragmentTransaction.commit();
	}

	public boolean isNetworkAvailable()
	{
		return ActivityMain.isNetworkAvailable(this);
	}
}
