/*
 * Shows a selectable list of currencies, built either by one of two rate builders or from this
 * class's parallel arrays of codes, Russian names and flag icons. onCreateView reads the ACTIVITY
 * argument to decide whether the source buttons appear and which source is active, styles the
 * buttons and note for that source, wires the listeners, and then calls refreshCurrencyList.
 * refreshCurrencyList picks the item builder by dataSource and binds each item map to a list row
 * through three shared keys. dataSource and activityType are static, so their values carry over
 * from one fragment instance to the next.
 */
package com.ixrotor.currencycharts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentCurrency extends Fragment {
	
	/**
	 * These pending values are static, so every instance of this fragment sees the same values;
	 * nothing in this class reads or writes them.
	 */
	static String pendingCurrencyName;
	static String pendingCurrencyCode;
	static int pendingColor;
	static int pendingSource;
	/**
	 * Selects the item source: 0 uses CurrencyRates, 1 uses CurrencyRates2, 2 uses the built-in
	 * arrays. Because it is static, it survives the fragment being recreated, and onCreateView
	 * adjusts it from activityType.
	 */
	static int dataSource;
	
	/**
	 * Parallel to currencyNames, currencyIconIds and calcIconIds: position i in each array
	 * describes the same currency, so an entry added or removed here must be added or removed at
	 * the same position in all of them.
	 */
	public static final String[] currencyCodes = {
		"RUB","USD","EUR","GBP","AED","ALL","AMD","ARS","AUD","AWG","AZN",
		"BBD","BDT","BGN","BHD","BIF","BMD","BND","BOB","BRL","BSD","BWP","BYR","BZD","CAD",
		"CHE","CHF","CLP","CNY","COP","CRC","CUP","CVE","CZK",	"DJF","DKK","DOP","DZD","EGP","ETB",
		"FJD","GMD","GNF","GTQ","GYD","HKD","HNL","HRK","HTG",	"HUF","IDR","ILS","INR","IQD","ISK","JMD",
    	"JOD","JPY","KES","KGS","KHR","KMF","KRW","KWD","KYD","KZT","LAK","LBP","LKR","LRD","LSL","LYD",
    	"MAD","MDL","MKD","MMK","MOP","MRO","MUR","MVR","MWK","MXN","MYR","NAD","NGN",
    	"NIO","NOK","NPR","NZD","OMR","PAB","PEN","PGK","PHP","PKR","PLN","PYG","QAR","RON","RWF","SAR",
    	"SCR","SDG","SEK","SGD","SKK","SLL","SOS","STD","SVC","SZL","THB","TJS","TMM","TND","TRY","TTD","TWD",
    	"TZS","UAH","UGX","UYU","UZS","VEF","VND","XCD","YER","ZAR"};
	
	/**
	 * CHE and CHF sit at neighbouring positions and both carry the name of the Swiss franc here,
	 * so two rows in the raw list show the same name with different codes.
	 */
	public static final String[] currencyNames = {"Российский рубль","Доллар США","Евро","Фунт стерлингов Соединенного королевства",
		"Дирхам ОАЭ","Албанский лек","Армянский драм","Аргентинский песо","Австралийский доллар","Флорин Арубы",
		"Азербайджанский манат","Доллар Барбадоса","Така Бангладеш","Болгарский лев","Бахрейнский динар","Бурундийский франк",
		"Бермудский доллар","Брунейский доллар","Боливийский боливано","Бразильский реал","Багамский доллар",
		"Ботсванская пула","Белорусский рубль","Доллар Белиза","Канадский доллар","Швейцарский франк","Швейцарский франк",
		"Чилийское песо","Китайский юань","Колумбийское песо","Коста-Риканский Колон","Кубинское песо",
		"Эскудо Кабо-Верде","Чешская крона","Франк Джибути","Датская крона","Доминиканская песо","Алжирский динар",
		"Египетский фунт","Эфиопский быр","Доллар Фиджи","Гамбийский даласи","Гвинейский франк","Гватемальский Кетцаль",
		"Гайанский доллар","Гонконгский доллар","Лемпира Гондураса","Хорватская куна","Гурд Гаити",
		"Венгерский форинт","Индонезийская рупия","Израильский шекель","Индийская рупия","Иракский динар","Исландская крона",
		"Ямайский доллар","Иорданский динар","Японская иена","Кенийский шиллинг","Киргизский сом","Камбоджийский риель",
		"Франк Коморских островов","Вон Республики Корея","Кувейтский динар","Доллар Кайменовых островов",
		"Казахстанский тенге","Кип Лао","Ливанский фунт","Рупия Шри-Ланки","Либерийский доллар","Лесото лоти","Ливийский динар",
		"Марокканский дирхам","Молдавский лей","Македонский динар","Мьянмский Кьят","Патака Макао",
		"Мавританская оугила","Маврикийская рупия","Руфия Мальдивских островов","Малавийский квача","Мексиканское песо",
		"Малайзийский ринггит","Доллар Намибии","Нигерийский наира","Никарагуанская кордова","Норвежская крона",
		"Непальская рупия","Новозеландский доллар","Оманский риал","Панамский бальбоа","Перуанский новый соль",
		"Кина Папуа-Новой Гвинеи","Филиппинское песо","Пакистанская рупия","Польский злотый","Парагвайский гуарани",
		"Катарский риал","Румынский лей","Франк Руанды","Саудовский риал","Сейшельская рупия","Суданский фунт",
		"Шведская крона","Сингапурский доллар","Словацкая крона","Доллар Сьерра-Леоне","Сомалийский шиллинг",
		"Добра Сан-Томе","Сальвадорский колон","Свазилендский лилагени","Тайский бат","Таджикский сомони","Туркменский манат",
		"Тунисский динар","Турецкая лира","Доллар Тринидад и Тобаго","Тайваньский доллар","Танзанийский шиллинг",
		"Украинская гривна","Угандийский шиллинг","Уругвайский новый песо","Узбекский сум","Венесуэльский боливар фуэрте",
		"Вьетнамский донг","Восточно-карибский доллар","Йеменский риал","Южноафриканский рэнд"};
	
	/**
	 * Drawable ids in the same order as currencyCodes; the CHE and CHF positions both use
	 * R.drawable.ce.
	 */
	public static final int[] currencyIconIds = {R.drawable.ru,R.drawable.us,R.drawable.eu,R.drawable.gb,R.drawable.ue,
		R.drawable.ab,R.drawable.ar,R.drawable.an,R.drawable.au,R.drawable.ak,R.drawable.az,R.drawable.bd,R.drawable.bs,
		R.drawable.bo,R.drawable.bn,R.drawable.bu,R.drawable.bm,R.drawable.bi,R.drawable.bv,R.drawable.br,R.drawable.bh,
		R.drawable.bw,R.drawable.bl,R.drawable.bz,R.drawable.cd,R.drawable.ce,R.drawable.ce,R.drawable.cl,R.drawable.ch,
		R.drawable.cb,R.drawable.cr,R.drawable.ca,R.drawable.cv,R.drawable.cz,R.drawable.dj,R.drawable.da,R.drawable.dx,
		R.drawable.aa,R.drawable.eg,R.drawable.ep,R.drawable.fj,R.drawable.gm,R.drawable.ga,R.drawable.gu,R.drawable.gy,
		R.drawable.hk,R.drawable.ho,R.drawable.ct,R.drawable.hi,R.drawable.hu,R.drawable.id,R.drawable.ia,R.drawable.in,
		R.drawable.iq,R.drawable.is,R.drawable.jm,R.drawable.jo,R.drawable.jp,R.drawable.ke,R.drawable.kg,R.drawable.cm,
		R.drawable.co,R.drawable.ko,R.drawable.kw,R.drawable.ci,R.drawable.kz,R.drawable.lo,R.drawable.le,R.drawable.si,
		R.drawable.lb,R.drawable.ls,R.drawable.li,R.drawable.mc,R.drawable.md,R.drawable.ma,R.drawable.mm,R.drawable.mu,
		R.drawable.mt,R.drawable.mi,R.drawable.mv,R.drawable.mw,R.drawable.mx,R.drawable.ms,R.drawable.na,R.drawable.ni,
		R.drawable.ng,R.drawable.no,R.drawable.np,R.drawable.nz,R.drawable.om,R.drawable.pm,R.drawable.pr,R.drawable.pg,
		R.drawable.ph,R.drawable.pk,R.drawable.pl,R.drawable.py,R.drawable.qr,R.drawable.ro,R.drawable.rw,R.drawable.sa,
		R.drawable.sy,R.drawable.su,R.drawable.se,R.drawable.sg,R.drawable.so,R.drawable.sl,R.drawable.sm,R.drawable.st,
		R.drawable.es,R.drawable.sz,R.drawable.th,R.drawable.tj,R.drawable.tm,R.drawable.tu,R.drawable.tr,R.drawable.tt,
		R.drawable.tw,R.drawable.tz,R.drawable.ua,R.drawable.ug,R.drawable.ur,R.drawable.uz,R.drawable.vz,R.drawable.vn,
		R.drawable.oe,R.drawable.yn,R.drawable.za};
	
	/**
	 * Follows the same order as currencyIconIds, pairing each flag with a calc_ variant; this
	 * class does not read it.
	 */
	public static final int[] calcIconIds = {R.drawable.calc_ru,R.drawable.calc_us,R.drawable.calc_eu,R.drawable.calc_gb,R.drawable.calc_ue,
		R.drawable.calc_ab,R.drawable.calc_ar,R.drawable.calc_an,R.drawable.calc_au,R.drawable.calc_ak,R.drawable.calc_az,
		R.drawable.calc_bd,R.drawable.calc_bs,R.drawable.calc_bo,R.drawable.calc_bn,R.drawable.calc_bu,R.drawable.calc_bm,
		R.drawable.calc_bi,R.drawable.calc_bv,R.drawable.calc_br,R.drawable.calc_bh,R.drawable.calc_bw,R.drawable.calc_bl,
		R.drawable.calc_bz,R.drawable.calc_cd,R.drawable.calc_ce,R.drawable.calc_ce,R.drawable.calc_cl,R.drawable.calc_ch,
		R.drawable.calc_cb,R.drawable.calc_cr,R.drawable.calc_ca,R.drawable.calc_cv,R.drawable.calc_cz,R.drawable.calc_dj,
		R.drawable.calc_da,R.drawable.calc_dx,R.drawable.calc_aa,R.drawable.calc_eg,R.drawable.calc_ep,R.drawable.calc_fj,
		R.drawable.calc_gm,R.drawable.calc_ga,R.drawable.calc_gu,R.drawable.calc_gy,R.drawable.calc_hk,R.drawable.calc_ho,
		R.drawable.calc_ct,R.drawable.calc_hi,R.drawable.calc_hu,R.drawable.calc_id,R.drawable.calc_ia,R.drawable.calc_in,
		R.drawable.calc_iq,R.drawable.calc_is,R.drawable.calc_jm,R.drawable.calc_jo,R.drawable.calc_jp,R.drawable.calc_ke,
		R.drawable.calc_kg,R.drawable.calc_cm,R.drawable.calc_co,R.drawable.calc_ko,R.drawable.calc_kw,R.drawable.calc_ci,
		R.drawable.calc_kz,R.drawable.calc_lo,R.drawable.calc_le,R.drawable.calc_si,R.drawable.calc_lb,R.drawable.calc_ls,
		R.drawable.calc_li,R.drawable.calc_mc,R.drawable.calc_md,R.drawable.calc_ma,R.drawable.calc_mm,R.drawable.calc_mu,
		R.drawable.calc_mt,R.drawable.calc_mi,R.drawable.calc_mv,R.drawable.calc_mw,R.drawable.calc_mx,R.drawable.calc_ms,
		R.drawable.calc_na,R.drawable.calc_ni,R.drawable.calc_ng,R.drawable.calc_no,R.drawable.calc_np,R.drawable.calc_nz,
		R.drawable.calc_om,R.drawable.calc_pm,R.drawable.calc_pr,R.drawable.calc_pg,R.drawable.calc_ph,R.drawable.calc_pk,
		R.drawable.calc_pl,R.drawable.calc_py,R.drawable.calc_qr,R.drawable.calc_ro,R.drawable.calc_rw,R.drawable.calc_sa,
		R.drawable.calc_sy,R.drawable.calc_su,R.drawable.calc_se,R.drawable.calc_sg,R.drawable.calc_so,R.drawable.calc_sl,
		R.drawable.calc_sm,R.drawable.calc_st,R.drawable.calc_es,R.drawable.calc_sz,R.drawable.calc_th,R.drawable.calc_tj,
		R.drawable.calc_tm,R.drawable.calc_tu,R.drawable.calc_tr,R.drawable.calc_tt,R.drawable.calc_tw,R.drawable.calc_tz,
		R.drawable.calc_ua,R.drawable.calc_ug,R.drawable.calc_ur,R.drawable.calc_uz,R.drawable.calc_vz,R.drawable.calc_vn,
		R.drawable.calc_oe,R.drawable.calc_yn,R.drawable.calc_za};
	
	/**
	 * Static like the other shared fields, so a value set here persists across fragment instances.
	 */
	static int pendingIndex=0;
	/**
	 * Set from the ACTIVITY argument in onCreateView; values 21, 1, 22 and 23 change the layout,
	 * and any other value leaves the buttons as the layout defines them.
	 */
	static int activityType=0;
	
	Button okButton;
	Button cbrButton;
	Button yahButton;
	TextView noteView;
	ListView currencyList;
	
	/**
	 * Holds the list most recently produced by refreshCurrencyList and backs the adapter.
	 */
	private ArrayList currencyItems;
	
	
	/**
	 * Builds one map per currency code, so the result has exactly currencyCodes.length items in
	 * array order; no exchange rates are involved.
	 */
	static ArrayList buildRawCurrencyList() {
	    ArrayList currencyItems;
	    currencyItems = new ArrayList();
	    HashMap currencyItem;
	    // The loop is bounded by currencyCodes only, so a names or icons array shorter than the
	    // codes array throws ArrayIndexOutOfBoundsException.
	    for (int i = 0; i < currencyCodes.length; i++) {
	        currencyItem = new HashMap();
	        // These three keys must match the from array of the SimpleAdapter in
	        // refreshCurrencyList, or the row fields stay unbound.
	        currencyItem.put("iconfromraw", currencyIconIds[i]);
	        currencyItem.put("textfromraw", currencyNames[i]);
	        currencyItem.put("symbfromraw", currencyCodes[i]);
	        currencyItems.add(currencyItem);
	    }
	    return currencyItems;
	}
	
	/**
	 * Rebuilds the items for the current dataSource and installs a fresh adapter and click
	 * listener; it needs currencyList to be assigned first.
	 */
	public void refreshCurrencyList() {
		// Any dataSource other than 0, 1 or 2 matches no case, so currencyItems keeps whatever
		// list it held before.
		switch(dataSource) {
		case 0:
	    	currencyItems = CurrencyRates.buildCurrencyItems();
			break;
		case 1:
	    	currencyItems = CurrencyRates2.buildCurrencyItems();
			break;
		case 2:
			currencyItems = buildRawCurrencyList();
			break;
		}
		
		// Binds each map key to the view at the same position: the icon id to ivCurrency, the name
		// to tvCurrency, the code to tvCurrencySymbol. The builders for sources 0 and 1 must
		// produce maps with these keys.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
	    		currencyItems,
	            R.layout.list_item_currency,
	            new String[] {"iconfromraw", "textfromraw","symbfromraw"},	//attributes for corresponding fields
	            new int[] { R.id.ivCurrency, R.id.tvCurrency, R.id.tvCurrencySymbol });

		currencyList.setAdapter(adapter);
		// Single choice mode lets one row at a time show as checked; installing a new adapter
		// starts from a fresh list.
		currencyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The listener receives this fragment, and each refresh replaces the previous listener.
		currencyList.setOnItemClickListener(new CurrencyItemClickListener(this));	//set listener
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Inflating with a null root ignores the layout parameters of the layout's root element,
		// which is what the InflateParams suppression above allows.
		View v = inflater.inflate(R.layout.fragment_currency,null);
		// getArguments must return a Bundle or this line throws; if the bundle lacks the ACTIVITY
		// key, the type defaults to 1.
		activityType = getArguments().getInt("ACTIVITY", 1);
		okButton = (Button)v.findViewById(R.id.btnOk);
		cbrButton = (Button)v.findViewById(R.id.btnCBR);
		yahButton = (Button)v.findViewById(R.id.btnYAH);
		noteView = (TextView)v.findViewById(R.id.tvNote);
		
		// activity 21 shows only the plain currency list without source buttons
		if(activityType == 21) {
			cbrButton.setVisibility(View.GONE);
			yahButton.setVisibility(View.GONE);
			noteView.setVisibility(View.INVISIBLE);
			// Forces the raw list, because this mode has no buttons for picking a source.
			dataSource = 2;
		}

		// For example, opening with type 21 sets dataSource to 2; a later instance opened with
		// type 22 sees that static 2 and resets it to 0 here, so the raw mode does not leak into
		// the screens that offer a source choice.
		if(activityType == 1 || activityType == 22 || activityType == 23){
			cbrButton.setVisibility(View.VISIBLE);
			yahButton.setVisibility(View.VISIBLE);
			noteView.setVisibility(View.VISIBLE);
			if(dataSource == 2)
				dataSource = 0;
		}

		// Source 0 marks the CBR button as selected (dark background, white text), dims the other
		// button and notes that rates are against the ruble.
		if(dataSource == 0) {
			cbrButton.setBackgroundResource(R.drawable.btn_blue_dark);
			cbrButton.setTextColor(0xFFFFFFFF);
			yahButton.setBackgroundResource(R.drawable.btn_blue_light);
			yahButton.setTextColor(0xFF0F6FB3);
			noteView.setText(Html.fromHtml("Курсы валют по отношению к <font color=#ba383e>рублю</font>"));
		}
		
		// Source 1 mirrors the styling above, marking the YAH button as selected, with a note that
		// rates are against the US dollar. Source 2 gets neither style, and its note is already
		// hidden.
		if(dataSource == 1) {
			yahButton.setBackgroundResource(R.drawable.btn_blue_dark);
			yahButton.setTextColor(0xFFFFFFFF);			
			cbrButton.setBackgroundResource(R.drawable.btn_blue_light);
			cbrButton.setTextColor(0xFF0F6FB3);
			noteView.setText(Html.fromHtml("Курсы валют по отношению к <font color=#539e08>доллару США</font>"));
		}
		
		
		// Must be assigned before refreshCurrencyList runs, since that method sets the adapter on
		// it.
		currencyList = (ListView)v.findViewById(R.id.lvCurrency);
		// A single listener instance serves all three buttons and holds a reference to this
		// fragment.
		CurrencyDialogClickListener dialogClickListener = new CurrencyDialogClickListener(this);
		okButton.setOnClickListener(dialogClickListener);
		cbrButton.setOnClickListener(dialogClickListener);
		yahButton.setOnClickListener(dialogClickListener);
		
	    // Runs last so that it uses the dataSource settled above.
	    refreshCurrencyList();
		
		return v;
	}
}
