/*
 * Shows two exchange-rate line charts, each with its latest rate, its change and a date, plus a
 * navigation drawer and overlay fragments for the source, vote and currency screens. onCreate
 * binds the views and restores saved settings into the static currencyNames, currencyCodes,
 * chartColors and source fields. It then starts a LoadRatesTask. refreshCharts redraws the first
 * chart, the second or both, as selected by the static updateTarget, and saves the settings again.
 * Back presses close the drawer first, then any visible fragment, and only then leave the
 * activity.
 */
package com.ixrotor.currencycharts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMain extends ActionBarActivity
{
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private ArrayList drawerItems;

	View footerView;
	View headerView;

	FragmentTransaction transaction;
	Fragment currencyFragment;
	private Fragment voteFragment;
	private Fragment sourceFragment;

	SwitchCompat calcSwitch;
	SharedPreferences prefs;
	MenuItem calcMenuItem;

	/**
	 * Set to the running activity in onCreate; being static, it keeps pointing at the most
	 * recently created instance.
	 */
	public static ActivityMain instance;
	public static LoadRatesTask rateTask;

	/**
	 * Selects which chart refreshCharts redraws: 0 the first, 1 the second, -1 both.
	 */
	public static int updateTarget = -1;
	/**
	 * Rate source per chart; refreshCharts handles only 0 and 1, which pick the quote currency
	 * label and the description text.
	 */
	public static int source1 = 0;
	public static int source2 = 0;
	/**
	 * Persisted under "voted"; only while it is 0 can onCreate show the vote prompt.
	 */
	public static int voteCount = 0;

	float previousRate1;
	float previousRate2;

	public LineChart chart1;
	public LineChart chart2;

	public TextView rateText1;
	public TextView rateText2;
	public TextView changeText1;
	public TextView changeText2;
	public TextView dateText1;
	public TextView dateText2;

	ImageView trendIcon1;
	ImageView trendIcon2;

	LinearLayout currencyLayout1;
	LinearLayout currencyLayout2;

	Button currencyButton1;
	Button currencyButton2;

	ProgressBar progressBar1;
	ProgressBar progressBar2;

	/**
	 * Read by refreshCharts to position the view and to size the visible range against lastPoint1
	 * and lastPoint2.
	 */
	public int latestIndex1;
	public int latestIndex2;

	float currentRate1;
	float currentRate2;

	String date1;
	String date2;

	FirstChartMarkerView marker1;
	SecondChartMarkerView marker2;

	CurrencyData history1;
	CurrencyData history2;

	public ArrayList values1 = new ArrayList();
	public static ArrayList xValues1 = new ArrayList();
	public ArrayList values2 = new ArrayList();
	public static ArrayList xValues2 = new ArrayList();

	public static String[] currencyNames;
	public static String[] currencyCodes;

	public static int[] chartColors;

	/**
	 * Loaded from preferences, incremented once per onCreate and written back by savePreferences.
	 */
	int launchCounter = 0;

	/**
	 * Latest index from the previous refresh, compared on the next one; each new activity instance
	 * starts at 0.
	 */
	int lastPoint1 = 0;
	int lastPoint2 = 0;

	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Assigned before the listeners and the rate task below are created.
		instance = this;

		analytics = GoogleAnalytics.getInstance(this);
		analytics.setLocalDispatchPeriod(600);
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);

		// The arrays must exist before loadPreferences writes into them; these literals equal its
		// defaults.
		currencyNames = new String[2];
		currencyNames[0] = "USD";
		currencyNames[1] = "EUR";

		currencyCodes = new String[2];
		currencyCodes[0] = "USD";
		currencyCodes[1] = "EUR";

		chartColors = new int[2];
		chartColors[0] = 0xFF539E08;
		chartColors[1] = 0xFF0B5C9E;

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		widenDrawer(drawerLayout);
		drawerLayout.setScrimColor(0x44000000);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		// The footer holds the calculator switch, so it is inflated before calcSwitch is looked up
		// and before loadPreferences sets its state.
		footerView = getLayoutInflater().inflate(R.layout.drawer_footer, null);
		headerView = getLayoutInflater().inflate(R.layout.drawer_header, null);

		calcSwitch = (SwitchCompat) footerView.findViewById(R.id.swCalc);

		chart1 = (LineChart) findViewById(R.id.chart1);
		chart2 = (LineChart) findViewById(R.id.chart2);

		chart1.setNoDataText("Нет данных");
		chart2.setNoDataText("Нет данных");

		rateText1 = (TextView) findViewById(R.id.tvRate1);
		rateText2 = (TextView) findViewById(R.id.tvRate2);
		changeText1 = (TextView) findViewById(R.id.tvChange1);
		changeText2 = (TextView) findViewById(R.id.tvChange2);
		dateText1 = (TextView) findViewById(R.id.tvDate1);
		dateText2 = (TextView) findViewById(R.id.tvDate2);

		trendIcon1 = (ImageView) findViewById(R.id.ivTrend1);
		trendIcon2 = (ImageView) findViewById(R.id.ivTrend2);

		currencyButton1 = (Button) findViewById(R.id.btnCurrency1);
		currencyButton2 = (Button) findViewById(R.id.btnCurrency2);
		currencyLayout1 = (LinearLayout) findViewById(R.id.llCurrency1);
		currencyLayout2 = (LinearLayout) findViewById(R.id.llCurrency2);

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		// SRC_IN keeps each spinner's shape and replaces its colour with white.
		progressBar1.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		progressBar2.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

		marker1 = new FirstChartMarkerView(this, this, R.layout.marker);
		marker2 = new SecondChartMarkerView(this, this, R.layout.marker);

		// Also adds the header and footer, which shifts item positions by one; see
		// selectDrawerItem.
		setupDrawerItems();
		drawerList.setOnItemClickListener(new MainListItemListener(this));

		// Включаем кнопку Назад при работе с drawer
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);

		currencyFragment = new FragmentCurrency();
		voteFragment = new FragmentVote();
		sourceFragment = new FragmentSource();

		CurrencyTabListener tabListener = new CurrencyTabListener(this);
		currencyButton1.setOnClickListener(tabListener);
		currencyButton2.setOnClickListener(tabListener);

		// Must follow the binding of calcSwitch and the array allocation, since it writes into
		// both. Example: a stored counter of 5 becomes 6 on the next line.
		loadPreferences();
		launchCounter++;

		// -1 makes the first refresh after loading redraw both charts.
		updateTarget = -1;
		rateTask = new LoadRatesTask(this);
		rateTask.execute(new Void[0]);

		// Показываем калькулятор
		if (calcSwitch.isChecked())
		{
			// The switch state comes from loadPreferences, so the calculator opens at launch
			// whenever it was left on.
			Intent intent = new Intent(this, ActivityCalc.class);
			startActivity(intent);
		}

		// Показываем голосование
		if (launchCounter > 5 && (launchCounter % 3 == 0))
		{
			// Reached on launches 6, 9, 12 and so on (counter above 5 and divisible by 3). With no
			// saved counter, the default of 1 becomes 2, so a fresh install waits several
			// launches.
			if (voteCount == 0)
				showVoteFragment();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		calcMenuItem = menu.findItem(R.id.action_calc);
		calcMenuItem.setOnMenuItemClickListener(new OpenCalcMenuListener(this));
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Run after state restoration so the toggle icon matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The toggle consumes the home button when it opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		// Any other home press is consumed with no action.
		if (item.getItemId() == android.R.id.home)
			return true;

		return super.onOptionsItemSelected(item);
	}

	void selectDrawerItem(int position)
	{
		// Positions count the header view as 0, so 1, 2 and 3 are the three drawer items. The
		// header and footer positions match no case and only close the drawer.
		drawerList.setItemChecked(position, true);

		switch (position)
		{
			case 1:
						transaction = getSupportFragmentManager().beginTransaction();
						transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
						transaction.replace(R.id.flMain, sourceFragment);
						transaction.commit();
						break;
			case 2:
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						// If no app handles this scheme, the exception is caught and the drawer
						// still closes.
						marketIntent.setData(Uri.parse("market://search?q=pub:ExampleStudio!"));
						try
						{
							startActivity(marketIntent);
						}
						catch (ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						break;
			case 3:
						showVoteFragment();
						break;
		}

		drawerLayout.closeDrawer(drawerList);
		// The check is cleared again so that no item stays highlighted after the drawer closes.
		drawerList.setItemChecked(position, false);
	}

	// Расширить меню
	public static void widenDrawer(DrawerLayout drawerLayout)
	{
		try
		{
			// Writes a private field of the support DrawerLayout. If the field is absent or
			// inaccessible, the exception is printed and the default margin stays. The value 40 is
			// stored as is, with no density scaling, and requestLayout applies it.
			Field minDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
			minDrawerMargin.setAccessible(true);
			minDrawerMargin.set(drawerLayout, 40);
			drawerLayout.requestLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void refreshCharts()
	{
		// Each half runs when updateTarget names its chart or is -1. The halves differ only in
		// their fields, colour and animation length (2000 ms against 3000 ms), so a change to one
		// normally has to be repeated in the other.
		if (updateTarget == 0 || updateTarget == -1)
		{
			progressBar1.setVisibility(View.GONE);

			chart1.setBackgroundColor(chartColors[0]);
			currencyLayout1.setBackgroundColor(chartColors[0]);

			dateText1.setText(date1);
			rateText1.setText(String.format("%.2f", currentRate1));
			// The rate shows two decimals and the change four, both with the default locale's
			// separator. Example: 75.1234 against 74.9 shows 75.12 and 0.2234.
			changeText1.setText(String.format("%.4f", currentRate1 - previousRate1));

			// Source values other than 0 or 1 leave the button text as it was.
			if (source1 == 0)
				currencyButton1.setText(currencyNames[0] + " / RUB");

			if (source1 == 1)
				currencyButton1.setText(currencyNames[0] + " / USD");

			// Three-way choice on the change; a NaN difference matches no branch and leaves the
			// previous icon.
			if (currentRate1 - previousRate1 > 0)
			{
				trendIcon1.setImageResource(R.drawable.ic_trend_up);
			}
			else if (currentRate1 - previousRate1 < 0)
			{
				trendIcon1.setImageResource(R.drawable.ic_trend_down);
			}
			else if (currentRate1 - previousRate1 == 0)
			{
				trendIcon1.setImageResource(R.drawable.ic_trend_neutral);
			}

			// The data set is rebuilt from values1 and xValues1 on every refresh rather than
			// updated in place.
			LineDataSet set1 = new LineDataSet(values1, "");
			set1.setDrawCubic(true);
			set1.setCubicIntensity(0.2f);
			set1.setDrawFilled(true);
			set1.setDrawCircles(false);
			set1.setLineWidth(4f);
			set1.setCircleSize(5f);
			set1.setHighLightColor(Color.WHITE);
			set1.setColor(Color.WHITE);
			// An alpha of 59 out of 255 gives a white fill about 23% opaque under the line.
			set1.setFillColor(Color.argb(59, 255, 255, 255));

			LineData data1 = new LineData(xValues1, set1);
			data1.setValueTextSize(9f);
			data1.setDrawValues(false);

			YAxis leftAxis = chart1.getAxisLeft();

			YAxis rightAxis = chart1.getAxisRight();

			leftAxis.setGridColor(Color.WHITE);

			// Without a zero baseline the y-range follows the rates, so small moves stay visible.
			leftAxis.setStartAtZero(false);
			rightAxis.setStartAtZero(false);

			leftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
			leftAxis.setTextColor(Color.WHITE);
			rightAxis.setEnabled(false);

			XAxis xAxis1 = chart1.getXAxis();
			xAxis1.setTextColor(Color.WHITE);
			xAxis1.setGridColor(Color.WHITE);
			xAxis1.setPosition(XAxisPosition.TOP_INSIDE);

			String postfix1 = "";

			// The description names the data source; any other source value leaves it empty.
			if (source1 == 0)
				postfix1 = "ЦБ РФ";

			if (source1 == 1)
				postfix1 = "Yahoo Finance";

			chart1.setData(data1);
			chart1.getLegend().setEnabled(false);
			chart1.setDescription(postfix1);
			chart1.getPaint(11).setTextAlign(Paint.Align.LEFT);
			// Placed 15 px from the left and 20 px above the bottom of the chart's current height.
			chart1.setDescriptionPosition(15, chart1.getHeight() - 20);
			chart1.setDescriptionColor(0xFF3E3E3E);
			chart1.setDescriptionTextSize(14f);
			chart1.setViewPortOffsets(0f, 0f, 0f, 0f);
			chart1.setPaddingRelative(0, 0, 0, 0);
			// An alpha byte of 00 makes the grid background fully transparent, so the chart's
			// background colour shows through.
			chart1.setGridBackgroundColor(0x00539E08);
			chart1.setAutoScaleMinMaxEnabled(true);
			chart1.setMarkerView(marker1);

			// If the previous latest index lies more than 30 points past the new one, the window
			// widens to span both plus 2; otherwise it is capped at 30. Example: lastPoint1 50 and
			// latestIndex1 12 give 40; on the first refresh, 0 minus 12 gives the cap of 30.
			if (lastPoint1 - latestIndex1 > 30)
				chart1.setVisibleXRangeMaximum(lastPoint1 - latestIndex1 + 2);
			else
				chart1.setVisibleXRangeMaximum(30);

			// Remembered for the comparison on the next refresh.
			lastPoint1 = latestIndex1;

			// Moves the left edge of the viewport to 10 entries before the latest point, so that
			// point sits 10 entries in from the left.
			chart1.moveViewToX(latestIndex1 - 10);

			chart1.animateX(2000, Easing.EasingOption.EaseInOutElastic);
			// Runs after the move and the animation start, replacing the earlier limit with 1000
			// points.
			chart1.setVisibleXRangeMaximum(1000);
		}

		if (updateTarget == 1 || updateTarget == -1)
		{
			progressBar2.setVisibility(View.GONE);

			chart2.setBackgroundColor(chartColors[1]);
			currencyLayout2.setBackgroundColor(chartColors[1]);

			dateText2.setText(date2);
			rateText2.setText(String.format("%.2f", currentRate2));
			changeText2.setText(String.format("%.4f", currentRate2 - previousRate2));

			if (source2 == 0)
				currencyButton2.setText(currencyNames[1] + " / RUB");

			if (source2 == 1)
				currencyButton2.setText(currencyNames[1] + " / USD");

			if (currentRate2 - previousRate2 > 0)
			{
				trendIcon2.setImageResource(R.drawable.ic_trend_up);
			}
			else if (currentRate2 - previousRate2 < 0)
			{
				trendIcon2.setImageResource(R.drawable.ic_trend_down);
			}
			else if (currentRate2 - previousRate2 == 0)
			{
				trendIcon2.setImageResource(R.drawable.ic_trend_neutral);
			}

			LineDataSet set2 = new LineDataSet(values2, "");
			set2.setDrawCubic(true);
			set2.setCubicIntensity(0.2f);
			set2.setDrawFilled(true);
			set2.setDrawCircles(false);
			set2.setLineWidth(4f);
			set2.setCircleSize(5f);
			set2.setHighLightColor(Color.WHITE);
			set2.setColor(Color.WHITE);
			set2.setFillColor(Color.argb(59, 255, 255, 255));

			LineData data2 = new LineData(xValues2, set2);
			data2.setValueTextSize(9f);
			data2.setDrawValues(false);

			YAxis leftAxis2 = chart2.getAxisLeft();
			YAxis rightAxis2 = chart2.getAxisRight();
			leftAxis2.setStartAtZero(false);
			rightAxis2.setStartAtZero(false);
			leftAxis2.setGridColor(Color.WHITE);
			leftAxis2.setPosition(YAxisLabelPosition.INSIDE_CHART);
			leftAxis2.setTextColor(Color.WHITE);
			rightAxis2.setEnabled(false);

			XAxis xAxis2 = chart2.getXAxis();

			xAxis2.setPosition(XAxisPosition.TOP_INSIDE);
			xAxis2.setTextColor(Color.WHITE);
			xAxis2.setGridColor(Color.WHITE);

			// Отображаем источник данных
			String postfix2 = "";

			if (source2 == 0)
			{
				postfix2 = "ЦБ РФ";
			}

			if (source2 == 1)
				postfix2 = "Yahoo Finance";

			chart2.setData(data2);
			chart2.getLegend().setEnabled(false);
			chart2.setDescription(postfix2);
			chart2.getPaint(11).setTextAlign(Paint.Align.LEFT);
			chart2.setDescriptionPosition(15, chart2.getHeight() - 20);
			chart2.setDescriptionColor(0xFF3E3E3E);
			chart2.setDescriptionTextSize(14f);
			chart2.setViewPortOffsets(0f, 0f, 0f, 0f);
			chart2.setPaddingRelative(0, 0, 0, 0);
			chart2.setGridBackgroundColor(0x000B5C9E);
			chart2.setAutoScaleMinMaxEnabled(true);
			chart2.setMarkerView(marker2);

			// Same window rule as the first chart, using lastPoint2 and latestIndex2.
			if (lastPoint2 - latestIndex2 > 30)
				chart2.setVisibleXRangeMaximum(lastPoint2 - latestIndex2 + 2);
			else
				chart2.setVisibleXRangeMaximum(30);

			lastPoint2 = latestIndex2;

			chart2.moveViewToX(latestIndex2 - 10);

			chart2.animateX(3000, Easing.EasingOption.EaseInOutElastic);
			chart2.setVisibleXRangeMaximum(1000);
		}

		// Saved after every refresh, which also stores the launch counter incremented in onCreate.
		savePreferences();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	void setupDrawerItems()
	{
		// Собираем данные для пунктов меню в массив
		drawerItems = new ArrayList();

		HashMap menuItem1 = new HashMap();
		// Keys must match the from-array given to the SimpleAdapter below. Each map supplies an
		// icon resource id, a label and an empty value text.
		menuItem1.put("iconfromraw", R.drawable.ic_info);
		menuItem1.put("textfromraw", getResources().getString(R.string.m1));
		menuItem1.put("valuefromraw", "");
		drawerItems.add(menuItem1);

		HashMap menuItem2 = new HashMap();
		menuItem2.put("iconfromraw", R.drawable.ic_apps);
		menuItem2.put("textfromraw", getResources().getString(R.string.m2));
		menuItem2.put("valuefromraw", "");
		drawerItems.add(menuItem2);

		HashMap menuItem3 = new HashMap();
		menuItem3.put("iconfromraw", R.drawable.ic_feedback);
		menuItem3.put("textfromraw", getResources().getString(R.string.m3));
		menuItem3.put("valuefromraw", "");
		drawerItems.add(menuItem3);

		// Адаптер для списка
		SimpleAdapter sa = new SimpleAdapter(this, drawerItems, R.layout.drawer_list_item, new String[]
		{
				"iconfromraw",
				"textfromraw",
				"valuefromraw"
		}, new int[]
		{
				R.id.ivDrawerItem,
				R.id.tvDrawerItem,
				R.id.tvDrawerItemValue
		}
		);

		// Added before setAdapter, which older Android versions require. Both views are
		// selectable, so they receive clicks at positions 0 and 4.
		drawerList.addHeaderView(headerView, null, true);
		drawerList.addFooterView(footerView, null, true);
		drawerList.setAdapter(sa);

		// Выбор пунктов
		drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void removeCurrencyFragment()
	{
		// Each remove method builds a new transaction with the same fade animations as the one
		// that showed the fragment.
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		transaction.remove(currencyFragment);
		transaction.commit();
	}

	public void removeVoteFragment()
	{
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		transaction.remove(voteFragment);
		transaction.commit();
	}

	public void removeSourceFragment()
	{
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		transaction.remove(sourceFragment);
		transaction.commit();
	}

	public boolean isNetworkAvailable()
	{
		return isNetworkAvailable(this);
	}

	/**
	 * Shared with ActivityCalc.
	 */
	static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which gives false. A connection that is still
		// being set up already counts as available.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	void savePreferences()
	{
		// Uses this activity's private preferences. commit blocks until the write finishes. The
		// keys must stay in step with loadPreferences.
		prefs = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("currency1", currencyNames[0]);
		editor.putString("currency2", currencyNames[1]);
		editor.putString("code1", currencyCodes[0]);
		editor.putString("code2", currencyCodes[1]);
		editor.putInt("color1", chartColors[0]);
		editor.putInt("color2", chartColors[1]);
		editor.putInt("counter", launchCounter);
		editor.putInt("voted", voteCount);
		editor.putInt("sourcea", source1);
		editor.putInt("sourceb", source2);
		editor.putBoolean("startactivity", calcSwitch.isChecked());

		editor.commit();
	}

	void loadPreferences()
	{
		// Each key falls back to the value onCreate assigns, so a first launch keeps those; the
		// counter defaults to 1.
		prefs = getPreferences(Context.MODE_PRIVATE);
		currencyNames[0] = prefs.getString("currency1", "USD");
		currencyNames[1] = prefs.getString("currency2", "EUR");
		currencyCodes[0] = prefs.getString("code1", "USD");
		currencyCodes[1] = prefs.getString("code2", "EUR");
		chartColors[0] = prefs.getInt("color1", 0xFF539E08);
		chartColors[1] = prefs.getInt("color2", 0xFF0B5C9E);
		launchCounter = prefs.getInt("counter", 1);
		voteCount = prefs.getInt("voted", 0);
		source1 = prefs.getInt("sourcea", 0);
		source2 = prefs.getInt("sourceb", 0);
		calcSwitch.setChecked(prefs.getBoolean("startactivity", false));
	}

	void showVoteFragment()
	{
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		// replace swaps out whatever fragment occupies flMain, including the source fragment.
		transaction.replace(R.id.flMain, voteFragment);
		transaction.commit();
	}

	@Override
	public void onBackPressed()
	{
		// The order matters: an open drawer wins, then the currency, vote and source fragments in
		// turn, and the activity is left only when none is visible.
		if (drawerLayout.isDrawerOpen(drawerList))
			drawerLayout.closeDrawer(drawerList);
		else
		{
			if (currencyFragment.isVisible())
			{
				removeCurrencyFragment();
			}
			else if (voteFragment.isVisible())
			{
				removeVoteFragment();
			}
			else if (sourceFragment.isVisible())
			{
				removeSourceFragment();
			}
			else
			{
				// Saves before leaving, so the counter and switch state persist even if no refresh
				// has completed.
				savePreferences();
				super.onBackPressed();
			}
		}
	}
}
