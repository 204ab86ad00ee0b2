/*
 * Supplies fixed currency tables and two network lookups built on them. Parallel static arrays
 * hold codes, Russian display names, drawables and a cycling color list, all in one currency
 * order. buildCurrencyItems repackages the codes, names and drawables as one map per currency in
 * that same order. fetchRate and loadRateHistory each build a Yahoo YQL query URL on the shared
 * serverAddress, parse the XML answer with the JDK DOM parser and read numbers from fixed child
 * positions. fetchRate returns a single float, or -1 when nothing parses. loadRateHistory fills a
 * CurrencyData with chart entries, date labels and the latest two inverted values. Both fetch
 * methods open their stream synchronously, so they belong off Android's main thread, where the
 * platform rejects network access by default.
 */
package com.ixrotor.currencycharts;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Every member is static, so there is no instance state. The one mutable shared scalar is
 * serverAddress, which both fetch methods read while building their URL, so a change applies from
 * the next request on. The public arrays are final references only, and any code can still
 * reassign their elements, since Java arrays are mutable.
 */
public class CurrencyRates2 {

    /**
     * Address of the Yahoo YQL service; a host such as a test points it elsewhere.
     */
    static String serverAddress = "http://query.yahooapis.com";

    /**
     * Opaque ARGB colors (alpha byte 0xFF) in a fixed cycle of six values that repeats down the
     * array. Entries six positions apart share a color: index 0 and index 6 both hold 0xFF539E08.
     * The list stops partway through a cycle, on the fourth color 0xFF4D0B9E.
     */
    public static final int[] currencyColors ={
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
            0xFF9E0B5C,
            0xFFBA4213,
            0xFF539E08,
            0xFF0B5C9E,
            0xFFBA131B,
            0xFF4D0B9E,
    };

    /**
     * Codes accepted by isSupportedCode, and the position key for the parallel tables. Entry i
     * here matches currencyNames[i], currencyIcons[i] and the i-th map from buildCurrencyItems,
     * which lists the same currencies in the same order. Inserting or removing a code needs the
     * same change at the same position in each of those. USD does not appear, so isSupportedCode
     * rejects it.
     */
    public static final String[] currencyCodes = {
            "RUB",
            "EUR",
            "GBP",
            "AUD",
            "ALL",
            "DZD",
            "ARS",
            "AWG",
            "BGN",
            "BRL",
            "BSD",
            "BHD",
            "BDT",
            "BBD",
            "BZD",
            "BMD",
            "BOB",
            "BWP",
            "BND",
            "BIF",
            "HUF",
            "XCD",
            "VEF",
            "VND",
            "HKD",
            "GMD",
            "GTQ",
            "GNF",
            "GYD",
            "HTG",
            "HNL",
            "DKK",
            "DJF",
            "DOP",
            "EGP",
            "INR",
            "ISK",
            "IDR",
            "IQD",
            "ILS",
            "JOD",
            "YER",
            "KZT",
            "CAD",
            "KHR",
            "CVE",
            "KYD",
            "QAR",
            "CNY",
            "COP",
            "KES",
            "KMF",
            "CRC",
            "KRW",
            "CUP",
            "KWD",
            "LAK",
            "LSL",
            "LRD",
            "LYD",
            "LBP",
            "MOP",
            "MKD",
            "MWK",
            "MYR",
            "MVR",
            "MRO",
            "MUR",
            "MXN",
            "MAD",
            "MMK",
            "MDL",
            "NOK",
            "NAD",
            "NPR",
            "NZD",
            "NIO",
            "NGN",
            "AED",
            "OMR",
            "PLN",
            "PKR",
            "PAB",
            "PGK",
            "PYG",
            "PEN",
            "RWF",
            "RON",
            "SVC",
            "STD",
            "SAR",
            "SCR",
            "SLL",
            "SKK",
            "SOS",
            "SDG",
            "SZL",
            "SGD",
            "THB",
            "TWD",
            "TZS",
            "TTD",
            "TND",
            "TRY",
            "UGX",
            "UYU",
            "UAH",
            "FJD",
            "PHP",
            "HRK",
            "CZK",
            "CLP",
            "SEK",
            "CHF",
            "LKR",
            "ETB",
            "ZAR",
            "JMD",
            "JPY"
    };

    /**
     * Holds the same codes in the same order as currencyCodes, but as a separate array object.
     * Writing an element of one leaves the other unchanged. isSupportedCode consults only
     * currencyCodes.
     */
    public static final String[] currencyCodesDup = {
            "RUB",
            "EUR",
            "GBP",
            "AUD",
            "ALL",
            "DZD",
            "ARS",
            "AWG",
            "BGN",
            "BRL",
            "BSD",
            "BHD",
            "BDT",
            "BBD",
            "BZD",
            "BMD",
            "BOB",
            "BWP",
            "BND",
            "BIF",
            "HUF",
            "XCD",
            "VEF",
            "VND",
            "HKD",
            "GMD",
            "GTQ",
            "GNF",
            "GYD",
            "HTG",
            "HNL",
            "DKK",
            "DJF",
            "DOP",
            "EGP",
            "INR",
            "ISK",
            "IDR",
            "IQD",
            "ILS",
            "JOD",
            "YER",
            "KZT",
            "CAD",
            "KHR",
            "CVE",
            "KYD",
            "QAR",
            "CNY",
            "COP",
            "KES",
            "KMF",
            "CRC",
            "KRW",
            "CUP",
            "KWD",
            "LAK",
            "LSL",
            "LRD",
            "LYD",
            "LBP",
            "MOP",
            "MKD",
            "MWK",
            "MYR",
            "MVR",
            "MRO",
            "MUR",
            "MXN",
            "MAD",
            "MMK",
            "MDL",
            "NOK",
            "NAD",
            "NPR",
            "NZD",
            "NIO",
            "NGN",
            "AED",
            "OMR",
            "PLN",
            "PKR",
            "PAB",
            "PGK",
            "PYG",
            "PEN",
            "RWF",
            "RON",
            "SVC",
            "STD",
            "SAR",
            "SCR",
            "SLL",
            "SKK",
            "SOS",
            "SDG",
            "SZL",
            "SGD",
            "THB",
            "TWD",
            "TZS",
            "TTD",
            "TND",
            "TRY",
            "UGX",
            "UYU",
            "UAH",
            "FJD",
            "PHP",
            "HRK",
            "CZK",
            "CLP",
            "SEK",
            "CHF",
            "LKR",
            "ETB",
            "ZAR",
            "JMD",
            "JPY"
    };

    /**
     * Drawables in currencyCodes order. Each name is the one buildCurrencyItems uses for the same
     * currency with a calc_ prefix added: calc_ru here, R.drawable.ru in the first map. The blank
     * lines fall after the YER and THB positions, as in currencyNames and buildCurrencyItems.
     */
    public static final int[] currencyIcons = {
            R.drawable.calc_ru,
            R.drawable.calc_eu,
            R.drawable.calc_gb,
            R.drawable.calc_au,
            R.drawable.calc_ab,
            R.drawable.calc_aa,
            R.drawable.calc_an,
            R.drawable.calc_ak,
            R.drawable.calc_bo,
            R.drawable.calc_br,
            R.drawable.calc_bh,
            R.drawable.calc_bn,
            R.drawable.calc_bs,
            R.drawable.calc_bd,
            R.drawable.calc_bz,
            R.drawable.calc_bm,
            R.drawable.calc_bv,
            R.drawable.calc_bw,
            R.drawable.calc_bi,
            R.drawable.calc_bu,
            R.drawable.calc_hu,
            R.drawable.calc_oe,
            R.drawable.calc_vz,
            R.drawable.calc_vn,
            R.drawable.calc_hk,
            R.drawable.calc_gm,
            R.drawable.calc_gu,
            R.drawable.calc_ga,
            R.drawable.calc_gy,
            R.drawable.calc_hi,
            R.drawable.calc_ho,
            R.drawable.calc_da,
            R.drawable.calc_dj,
            R.drawable.calc_dx,
            R.drawable.calc_eg,
            R.drawable.calc_in,
            R.drawable.calc_is,
            R.drawable.calc_id,
            R.drawable.calc_iq,
            R.drawable.calc_ia,
            R.drawable.calc_jo,
            R.drawable.calc_yn,

            R.drawable.calc_kz,
            R.drawable.calc_cd,
            R.drawable.calc_cm,
            R.drawable.calc_cv,
            R.drawable.calc_ci,
            R.drawable.calc_qr,
            R.drawable.calc_ch,
            R.drawable.calc_cb,
            R.drawable.calc_ke,
            R.drawable.calc_co,
            R.drawable.calc_cr,
            R.drawable.calc_ko,
            R.drawable.calc_ca,
            R.drawable.calc_kw,
            R.drawable.calc_lo,
            R.drawable.calc_ls,
            R.drawable.calc_lb,
            R.drawable.calc_li,
            R.drawable.calc_le,
            R.drawable.calc_mu,
            R.drawable.calc_ma,
            R.drawable.calc_mw,
            R.drawable.calc_ms,
            R.drawable.calc_mv,
            R.drawable.calc_mt,
            R.drawable.calc_mi,
            R.drawable.calc_mx,
            R.drawable.calc_mc,
            R.drawable.calc_mm,
            R.drawable.calc_md,
            R.drawable.calc_no,
            R.drawable.calc_na,
            R.drawable.calc_np,
            R.drawable.calc_nz,
            R.drawable.calc_ng,
            R.drawable.calc_ni,
            R.drawable.calc_ue,
            R.drawable.calc_om,
            R.drawable.calc_pl,
            R.drawable.calc_pk,
            R.drawable.calc_pm,
            R.drawable.calc_pg,
            R.drawable.calc_py,
            R.drawable.calc_pr,
            R.drawable.calc_rw,
            R.drawable.calc_ro,
            R.drawable.calc_es,
            R.drawable.calc_st,
            R.drawable.calc_sa,
            R.drawable.calc_sy,
            R.drawable.calc_sl,
            R.drawable.calc_so,
            R.drawable.calc_sm,
            R.drawable.calc_su,
            R.drawable.calc_sz,
            R.drawable.calc_sg,
            R.drawable.calc_th,

            R.drawable.calc_tw,
            R.drawable.calc_tz,
            R.drawable.calc_tt,
            R.drawable.calc_tu,
            R.drawable.calc_tr,
            R.drawable.calc_ug,
            R.drawable.calc_ur,
            R.drawable.calc_ua,
            R.drawable.calc_fj,
            R.drawable.calc_ph,
            R.drawable.calc_ct,
            R.drawable.calc_cz,
            R.drawable.calc_cl,
            R.drawable.calc_se,
            R.drawable.calc_ce,
            R.drawable.calc_si,
            R.drawable.calc_ep,
            R.drawable.calc_za,
            R.drawable.calc_jm,
            R.drawable.calc_jp
    };

    /**
     * Russian display names in currencyCodes order, the same strings that buildCurrencyItems
     * stores under "textfromraw". The parentheses around each literal change nothing; each element
     * is just the string constant.
     */
    public static final String[] currencyNames = {
            ("Российский рубль"),
            ("Евро"),
            ("Фунт стерлингов Соединенного королевства"),
            ("Австралийский доллар"),
            ("Албанский лек"),
            ("Алжирский динар"),
            ("Аргентинский песо"),
            ("Флорин Арубы"),
            ("Болгарский лев"),
            ("Бразильский реал"),
            ("Багамский доллар"),
            ("Бахрейнский динар"),
            ("Така Бангладеш"),
            ("Доллар Барбадоса"),
            ("Доллар Белиза"),
            ("Бермудский доллар"),
            ("Боливийский боливано"),
            ("Ботсванская пула"),
            ("Брунейский доллар"),
            ("Бурундийский франк"),
            ("Венгерский форинт"),
            ("Восточно-карибский доллар"),
            ("Венесуэльский боливар фуэрте"),
            ("Вьетнамский донг"),
            ("Гонконгский доллар"),
            ("Гамбийский даласи"),
            ("Гватемальский Кетцаль"),
            ("Гвинейский франк"),
            ("Гайанский доллар"),
            ("Гурд Гаити"),
            ("Лемпира Гондураса"),
            ("Датская крона"),
            ("Франк Джибути"),
            ("Доминиканская песо"),
            ("Египетский фунт"),
            ("Индийская рупия"),
            ("Исландская крона"),
            ("Индонезийская рупия"),
            ("Иракский динар"),
            ("Израильский шекель"),
            ("Иорданский динар"),
            ("Йеменский риал"),
            ("Казахстанский тенге"),
            ("Канадский доллар"),
            ("Камбоджийский риель"),
            ("Эскудо Кабо-Верде"),
            ("Доллар Каймановых островов"),
            ("Катарский риал"),
            ("Китайский юань"),
            ("Колумбийское песо"),
            ("Кенийский шиллинг"),
            ("Франк Коморских островов"),
            ("Коста-Риканский Колон"),
            ("Вон Республики Корея"),
            ("Кубинское песо"),
            ("Кувейтский динар"),
            ("Кип Лао"),
            ("Лесото лоти"),
            ("Либерийский доллар"),
            ("Ливийский динар"),
            ("Ливанский фунт"),
            ("Патака Макао"),
            ("Македонский динар"),
            ("Малавийский квача"),
            ("Малайзийский ринггит"),
            ("Руфия Мальдивских островов"),
            ("Мавританская оугила"),
            ("Маврикийская рупия"),
            ("Мексиканское песо"),
            ("Марокканский дирхам"),
            ("Мьянмский Кьят"),
            ("Молдавский лей"),
            ("Норвежская крона"),
            ("Доллар Намибии"),
            ("Непальская рупия"),
            ("Новозелландский доллар"),
            ("Никарагуанская кордова"),
            ("Нигерийский наира"),
            ("Дирхам ОАЭ"),
            ("Оманский риал"),
            ("Польский злотый"),
            ("Пакистанская рупия"),
            ("Панамский бальбоа"),
            ("Кина Папуа-Новой Гвинеи"),
            ("Парагвайский гуарани"),
            ("Перуанский новый соль"),
            ("Франк Руанды"),
            ("Румынский лей"),
            ("Сальвадорский колон"),
            ("Добра Сан-Томе"),
            ("Саудовский риал"),
            ("Сейшельская рупия"),
            ("Доллар Сьерра-Лионе"),
            ("Словацкая крона"),
            ("Сомалийский шиллинг"),
            ("Суданский фунт"),
            ("Свазилендский лилагени"),
            ("Сингапурский доллар"),
            ("Тайский бат"),

            ("Тайваньский доллар"),
            ("Танзанийский шиллинг"),
            ("Доллар Тринидад и Тобаго"),
            ("Тунисский динар"),
            ("Турецкая лира"),
            ("Угандийский шиллинг"),
            ("Уругвайский новый песо"),
            ("Украинская гривна"),
            ("Доллар Фиджи"),
            ("Филиппинское песо"),
            ("Хорватская куна"),
            ("Чешская крона"),
            ("Чилийское песо"),
            ("Шведская крона"),
            ("Швейцарский франк"),
            ("Рупия Шри-Ланки"),
            ("Эфиопский быр"),
            ("Южноафриканский рэнд"),
            ("Ямайский доллар"),
            ("Японская иена")
    };

    /**
     * Queries the YQL exchange table for the pair formed by joining the two codes and returns the
     * parsed value. It returns -1 when no <rate> element parses or when a caught exception occurs
     * before one does. Both codes go into the URL unescaped, so they must already be URL-safe,
     * such as three-letter uppercase codes: code1 "EUR" and code2 "GBP" request the pair "EURGBP".
     */
    static float fetchRate(String code1, String code2) {
        // Stays -1 unless a <rate> value parses. An empty answer, a network failure and a parse
        // error before the first value all give -1.
        float rate = -1;
        try {
            // The query is percent-encoded: %20 is a space, %2a an asterisk, %22 a double quote
            // and %28/%29 the parentheses. Decoded, it reads select * from yahoo.finance.xchange
            // where pair in ("<code1><code2>"). The codes are concatenated with no separator.
            String str = serverAddress + "/v1/public/yql?q=select%20%2a%20from%20yahoo.finance.xchange%20where%20pair%20in%20%28%22" + code1 + code2 + "%22%29" +
                    "&env=store://datatables.org/alltableswithkeys";
            // new URL throws MalformedURLException for an address it cannot parse, such as a
            // serverAddress without a scheme. That is an IOException, so the catch below turns it
            // into the -1 result.
            URL url = new URL(str);
            Log.d("DAN", "url="+url);
            // A new DocumentBuilderFactory is created on each call with default settings: no
            // namespace awareness and no validation. Tags are therefore matched by their plain
            // names below.
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // openStream blocks until the connection opens, and parse reads the whole response
            // before returning. Network and XML errors therefore surface here, before the loop
            // runs.
            Document doc = db.parse(new InputSource(url.openStream()));
            // normalize merges adjacent text nodes and removes empty ones across the whole tree.
            // The child indexes used below then count merged text runs rather than fragments.
            doc.getDocumentElement().normalize();
            // Collects every <rate> element anywhere in the document, in document order. An empty
            // list skips the loop and leaves rate at -1.
            NodeList nList = doc.getElementsByTagName("rate");
            // Each pass overwrites rate, so when several <rate> elements are present, the last one
            // in document order wins.
            for (int i = 0; i < nList.getLength(); i++) {
                NodeList childNodes = nList.item(i).getChildNodes();
                // Reads the full text of the second child node (index 1) of the <rate> element.
                // NodeList.item returns null for an index past the end. A <rate> with fewer than
                // two children therefore throws NullPointerException, which is not in the catch
                // list and leaves the method.
                String s = childNodes.item(1).getTextContent();
                Log.d("DAN", "s="+s);
                // Float.valueOf accepts forms such as "0.8012" or "1E-3". A non-numeric string
                // throws NumberFormatException, which is caught below; rate then keeps the value
                // from an earlier <rate>, or -1.
                rate = Float.valueOf(s);
            }
        } catch (ParserConfigurationException | SAXException | IOException | NumberFormatException e) {
            // The caught types are only printed. The caller sees them solely through the returned
            // value, never as an exception.
            e.printStackTrace();
        }
        return rate;
    }

    /**
     * Builds a list of one HashMap per currency, in currencyCodes order, each with three keys.
     * "iconfromraw" holds an int from R.drawable, "textfromraw" the Russian name and "symbfromraw"
     * the code. The list is raw-typed and the maps are Object-valued, so a reader must cast: the
     * icon to Integer, the other two to String. Each call returns a new list, so a caller can
     * modify it without affecting later calls.
     */
    static ArrayList buildCurrencyItems() {
        // Raw ArrayList: the compiler does not check element types. Every element added here is a
        // HashMap<String, Object>.
        ArrayList currencyItems = new ArrayList();
        // One variable is reused for all entries. It is reassigned to a fresh map before each
        // block fills it.
        HashMap<String, Object> map;

        // The first map lands at list index 0, matching RUB at currencyCodes[0]. Each later block
        // keeps list position i aligned with currencyCodes[i].
        map = new HashMap<String, Object>();
        // put autoboxes the int to Integer. currencyIcons holds the calc_ variant for the same
        // position.
        map.put("iconfromraw", R.drawable.ru);
        // Same text as currencyNames[0], but written as a separate literal. Editing a name in one
        // place in the source does not update the other.
        map.put("textfromraw", "Российский рубль");
        // These three key strings are the only link to code that reads the maps. Renaming a key
        // here means renaming it wherever the maps are read.
        map.put("symbfromraw", "RUB");
        currencyItems.add(map);
        // A new HashMap is needed before each entry because the list stores references. Reusing
        // the previous map and overwriting its keys would leave every list element pointing at one
        // map that holds the last currency's values.
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.eu);
        map.put("textfromraw", "Евро");
        map.put("symbfromraw", "EUR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.gb);
        map.put("textfromraw", "Фунт стерлингов Соединенного королевства");
        map.put("symbfromraw", "GBP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.au);
        map.put("textfromraw", "Австралийский доллар");
        map.put("symbfromraw", "AUD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ab);
        map.put("textfromraw", "Албанский лек");
        map.put("symbfromraw", "ALL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.aa);
        map.put("textfromraw", "Алжирский динар");
        map.put("symbfromraw", "DZD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.an);
        map.put("textfromraw", "Аргентинский песо");
        map.put("symbfromraw", "ARS");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ak);
        map.put("textfromraw", "Флорин Арубы");
        map.put("symbfromraw", "AWG");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bo);
        map.put("textfromraw", "Болгарский лев");
        map.put("symbfromraw", "BGN");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.br);
        map.put("textfromraw", "Бразильский реал");
        map.put("symbfromraw", "BRL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bh);
        map.put("textfromraw", "Багамский доллар");
        map.put("symbfromraw", "BSD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bn);
        map.put("textfromraw", "Бахрейнский динар");
        map.put("symbfromraw", "BHD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bs);
        map.put("textfromraw", "Така Бангладеш");
        map.put("symbfromraw", "BDT");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bd);
        map.put("textfromraw", "Доллар Барбадоса");
        map.put("symbfromraw", "BBD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bz);
        map.put("textfromraw", "Доллар Белиза");
        map.put("symbfromraw", "BZD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bm);
        map.put("textfromraw", "Бермудский доллар");
        map.put("symbfromraw", "BMD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bv);
        map.put("textfromraw", "Боливийский боливано");
        map.put("symbfromraw", "BOB");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bw);
        map.put("textfromraw", "Ботсванская пула");
        map.put("symbfromraw", "BWP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bi);
        map.put("textfromraw", "Брунейский доллар");
        map.put("symbfromraw", "BND");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.bu);
        map.put("textfromraw", "Бурундийский франк");
        map.put("symbfromraw", "BIF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.hu);
        map.put("textfromraw", "Венгерский форинт");
        map.put("symbfromraw", "HUF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.oe);
        map.put("textfromraw", "Восточно-карибский доллар");
        map.put("symbfromraw", "XCD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.vz);
        map.put("textfromraw", "Венесуэльский боливар фуэрте");
        map.put("symbfromraw", "VEF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.vn);
        map.put("textfromraw", "Вьетнамский донг");
        map.put("symbfromraw", "VND");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.hk);
        map.put("textfromraw", "Гонконгский доллар");
        map.put("symbfromraw", "HKD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.gm);
        map.put("textfromraw", "Гамбийский даласи");
        map.put("symbfromraw", "GMD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.gu);
        map.put("textfromraw", "Гватемальский Кетцаль");
        map.put("symbfromraw", "GTQ");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ga);
        map.put("textfromraw", "Гвинейский франк");
        map.put("symbfromraw", "GNF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.gy);
        map.put("textfromraw", "Гайанский доллар");
        map.put("symbfromraw", "GYD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.hi);
        map.put("textfromraw", "Гурд Гаити");
        map.put("symbfromraw", "HTG");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ho);
        map.put("textfromraw", "Лемпира Гондураса");
        map.put("symbfromraw", "HNL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.da);
        map.put("textfromraw", "Датская крона");
        map.put("symbfromraw", "DKK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.dj);
        map.put("textfromraw", "Франк Джибути");
        map.put("symbfromraw", "DJF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.dx);
        map.put("textfromraw", "Доминиканская песо");
        map.put("symbfromraw", "DOP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.eg);
        map.put("textfromraw", "Египетский фунт");
        map.put("symbfromraw", "EGP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.in);
        map.put("textfromraw", "Индийская рупия");
        map.put("symbfromraw", "INR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.is);
        map.put("textfromraw", "Исландская крона");
        map.put("symbfromraw", "ISK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.id);
        map.put("textfromraw", "Индонезийская рупия");
        map.put("symbfromraw", "IDR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.iq);
        map.put("textfromraw", "Иракский динар");
        map.put("symbfromraw", "IQD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ia);
        map.put("textfromraw", "Израильский шекель");
        map.put("symbfromraw", "ILS");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.jo);
        map.put("textfromraw", "Иорданский динар");
        map.put("symbfromraw", "JOD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.yn);
        map.put("textfromraw", "Йеменский риал");
        map.put("symbfromraw", "YER");
        currencyItems.add(map);

        // Blocks from KZT through THB keep the same relative order as the middle group of
        // currencyIcons and currencyNames. Position i still pairs the same drawable, name and code
        // across all three.
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.kz);
        map.put("textfromraw", "Казахстанский тенге");
        map.put("symbfromraw", "KZT");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cd);
        map.put("textfromraw", "Канадский доллар");
        map.put("symbfromraw", "CAD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cm);
        map.put("textfromraw", "Камбоджийский риель");
        map.put("symbfromraw", "KHR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cv);
        map.put("textfromraw", "Эскудо Кабо-Верде");
        map.put("symbfromraw", "CVE");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ci);
        map.put("textfromraw", "Доллар Каймановых островов");
        map.put("symbfromraw", "KYD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.qr);
        map.put("textfromraw", "Катарский риал");
        map.put("symbfromraw", "QAR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ch);
        map.put("textfromraw", "Китайский юань");
        map.put("symbfromraw", "CNY");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cb);
        map.put("textfromraw", "Колумбийское песо");
        map.put("symbfromraw", "COP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ke);
        map.put("textfromraw", "Кенийский шиллинг");
        map.put("symbfromraw", "KES");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.co);
        map.put("textfromraw", "Франк Коморских островов");
        map.put("symbfromraw", "KMF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cr);
        map.put("textfromraw", "Коста-Риканский Колон");
        map.put("symbfromraw", "CRC");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ko);
        map.put("textfromraw", "Вон Республики Корея");
        map.put("symbfromraw", "KRW");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ca);
        map.put("textfromraw", "Кубинское песо");
        map.put("symbfromraw", "CUP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.kw);
        map.put("textfromraw", "Кувейтский динар");
        map.put("symbfromraw", "KWD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.lo);
        map.put("textfromraw", "Кип Лао");
        map.put("symbfromraw", "LAK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ls);
        map.put("textfromraw", "Лесото лоти");
        map.put("symbfromraw", "LSL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.lb);
        map.put("textfromraw", "Либерийский доллар");
        map.put("symbfromraw", "LRD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.li);
        map.put("textfromraw", "Ливийский динар");
        map.put("symbfromraw", "LYD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.le);
        map.put("textfromraw", "Ливанский фунт");
        map.put("symbfromraw", "LBP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mu);
        map.put("textfromraw", "Патака Макао");
        map.put("symbfromraw", "MOP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ma);
        map.put("textfromraw", "Македонский динар");
        map.put("symbfromraw", "MKD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mw);
        map.put("textfromraw", "Малавийский квача");
        map.put("symbfromraw", "MWK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ms);
        map.put("textfromraw", "Малайзийский ринггит");
        map.put("symbfromraw", "MYR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mv);
        map.put("textfromraw", "Руфия Мальдивских островов");
        map.put("symbfromraw", "MVR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mt);
        map.put("textfromraw", "Мавританская оугила");
        map.put("symbfromraw", "MRO");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mi);
        map.put("textfromraw", "Маврикийская рупия");
        map.put("symbfromraw", "MUR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mx);
        map.put("textfromraw", "Мексиканское песо");
        map.put("symbfromraw", "MXN");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mc);
        map.put("textfromraw", "Марокканский дирхам");
        map.put("symbfromraw", "MAD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.mm);
        map.put("textfromraw", "Мьянмский Кьят");
        map.put("symbfromraw", "MMK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.md);
        map.put("textfromraw", "Молдавский лей");
        map.put("symbfromraw", "MDL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.no);
        map.put("textfromraw", "Норвежская крона");
        map.put("symbfromraw", "NOK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.na);
        map.put("textfromraw", "Доллар Намибии");
        map.put("symbfromraw", "NAD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.np);
        map.put("textfromraw", "Непальская рупия");
        map.put("symbfromraw", "NPR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.nz);
        map.put("textfromraw", "Новозелландский доллар");
        map.put("symbfromraw", "NZD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ng);
        map.put("textfromraw", "Никарагуанская кордова");
        map.put("symbfromraw", "NIO");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ni);
        map.put("textfromraw", "Нигерийский наира");
        map.put("symbfromraw", "NGN");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ue);
        map.put("textfromraw", "Дирхам ОАЭ");
        map.put("symbfromraw", "AED");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.om);
        map.put("textfromraw", "Оманский риал");
        map.put("symbfromraw", "OMR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.pl);
        map.put("textfromraw", "Польский злотый");
        map.put("symbfromraw", "PLN");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.pk);
        map.put("textfromraw", "Пакистанская рупия");
        map.put("symbfromraw", "PKR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.pm);
        map.put("textfromraw", "Панамский бальбоа");
        map.put("symbfromraw", "PAB");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.pg);
        map.put("textfromraw", "Кина Папуа-Новой Гвинеи");
        map.put("symbfromraw", "PGK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.py);
        map.put("textfromraw", "Парагвайский гуарани");
        map.put("symbfromraw", "PYG");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.pr);
        map.put("textfromraw", "Перуанский новый соль");
        map.put("symbfromraw", "PEN");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.rw);
        map.put("textfromraw", "Франк Руанды");
        map.put("symbfromraw", "RWF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ro);
        map.put("textfromraw", "Румынский лей");
        map.put("symbfromraw", "RON");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.es);
        map.put("textfromraw", "Сальвадорский колон");
        map.put("symbfromraw", "SVC");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.st);
        map.put("textfromraw", "Добра Сан-Томе");
        map.put("symbfromraw", "STD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sa);
        map.put("textfromraw", "Саудовский риал");
        map.put("symbfromraw", "SAR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sy);
        map.put("textfromraw", "Сейшельская рупия");
        map.put("symbfromraw", "SCR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sl);
        map.put("textfromraw", "Доллар Сьерра-Лионе");
        map.put("symbfromraw", "SLL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.so);
        map.put("textfromraw", "Словацкая крона");
        map.put("symbfromraw", "SKK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sm);
        map.put("textfromraw", "Сомалийский шиллинг");
        map.put("symbfromraw", "SOS");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.su);
        map.put("textfromraw", "Суданский фунт");
        map.put("symbfromraw", "SDG");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sz);
        map.put("textfromraw", "Свазилендский лилагени");
        map.put("symbfromraw", "SZL");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.sg);
        map.put("textfromraw", "Сингапурский доллар");
        map.put("symbfromraw", "SGD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.th);
        map.put("textfromraw", "Тайский бат");
        map.put("symbfromraw", "THB");
        currencyItems.add(map);

        // Final group, TWD through JPY. Its order again mirrors currencyCodes.
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.tw);
        map.put("textfromraw", "Тайваньский доллар");
        map.put("symbfromraw", "TWD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.tz);
        map.put("textfromraw", "Танзанийский шиллинг");
        map.put("symbfromraw", "TZS");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.tt);
        map.put("textfromraw", "Доллар Тринидад и Тобаго");
        map.put("symbfromraw", "TTD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.tu);
        map.put("textfromraw", "Тунисский динар");
        map.put("symbfromraw", "TND");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.tr);
        map.put("textfromraw", "Турецкая лира");
        map.put("symbfromraw", "TRY");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ug);
        map.put("textfromraw", "Угандийский шиллинг");
        map.put("symbfromraw", "UGX");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ur);
        map.put("textfromraw", "Уругвайский новый песо");
        map.put("symbfromraw", "UYU");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ua);
        map.put("textfromraw", "Украинская гривна");
        map.put("symbfromraw", "UAH");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.fj);
        map.put("textfromraw", "Доллар Фиджи");
        map.put("symbfromraw", "FJD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ph);
        map.put("textfromraw", "Филиппинское песо");
        map.put("symbfromraw", "PHP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ct);
        map.put("textfromraw", "Хорватская куна");
        map.put("symbfromraw", "HRK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cz);
        map.put("textfromraw", "Чешская крона");
        map.put("symbfromraw", "CZK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.cl);
        map.put("textfromraw", "Чилийское песо");
        map.put("symbfromraw", "CLP");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.se);
        map.put("textfromraw", "Шведская крона");
        map.put("symbfromraw", "SEK");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ce);
        map.put("textfromraw", "Швейцарский франк");
        map.put("symbfromraw", "CHF");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.si);
        map.put("textfromraw", "Рупия Шри-Ланки");
        map.put("symbfromraw", "LKR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.ep);
        map.put("textfromraw", "Эфиопский быр");
        map.put("symbfromraw", "ETB");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.za);
        map.put("textfromraw", "Южноафриканский рэнд");
        map.put("symbfromraw", "ZAR");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.jm);
        map.put("textfromraw", "Ямайский доллар");
        map.put("symbfromraw", "JMD");
        currencyItems.add(map);
        map = new HashMap<String, Object>();
        map.put("iconfromraw", R.drawable.jp);
        map.put("textfromraw", "Японская иена");
        map.put("symbfromraw", "JPY");
        // The JPY map is the last one added, just as JPY is the last element of currencyCodes. The
        // list's last index equals currencyCodes.length - 1 only while both keep one entry per
        // currency.
        currencyItems.add(map);
        // Nothing is cached, so every call rebuilds all the maps.
        return currencyItems;
    }

    /**
     * Case-sensitive linear search of currencyCodes using String.equals. "EUR" matches at index 1
     * and returns true; "eur" and "USD" return false, the latter because it is not listed. A null
     * code throws NullPointerException from code.equals, and an empty string returns false. The
     * scan stops at the first match, so duplicate codes would not change the result.
     */
    public static boolean isSupportedCode(String code) {
        boolean isOK = false;
        for (int i=0; i<currencyCodes.length ; i++) {
            if (code.equals(currencyCodes[i])) {
                isOK = true;
                break;
            }
        }
        return isOK;
    }

    /**
     * Downloads about a year of daily quotes for the symbol code+"=X" from the YQL historical
     * table and returns them as chart data with inverted values. The request window runs from 365
     * days before now to one day after now, as yyyy-MM-dd dates. On a caught failure, the
     * CurrencyData keeps whatever its constructor set up, plus pointCount and latestDate computed
     * after the try.
     */
    static CurrencyData loadRateHistory(String code) {
        // Created before the try so it can be returned even when the request fails. The loop fills
        // its entries, labels, rate and previousRate; pointCount and latestDate are set after the
        // try.
        CurrencyData data = new CurrencyData();

        try {
            // The formatter uses the device's default time zone, so both window edges are local
            // calendar dates.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // 86,400,000 ms is one day (24 × 60 × 60 × 1000), so endDate is tomorrow's local date
            // and today stays inside the window. currentTimeMillis returns a long, so the int
            // literal is widened and the sum cannot overflow. DateFormat.format accepts the
            // resulting Long as milliseconds since the epoch.
            String endDate   = dateFormat.format(System.currentTimeMillis()+86400000);
            // 31,536,000,000 ms is 365 × 86,400,000, so a window spanning a leap day ends one day
            // short of a calendar year. The L suffix is required: the value exceeds
            // Integer.MAX_VALUE (2,147,483,647), and without it the literal would not compile.
            String beginDate = dateFormat.format(System.currentTimeMillis()-31536000000L); // 1 year ago
            // Decoded, the query reads select * from yahoo.finance.historicaldata where symbol =
            // "<code>=X" and startDate = "<begin>" and endDate = "<end>". Quotes are encoded as
            // %22 and spaces as %20. The code is inserted unescaped, so it must be URL-safe; "EUR"
            // yields the symbol "EUR=X". Only <quote> elements of the response are read below.
            String str = serverAddress + "/v1/public/yql?q=select%20*%20from%20yahoo.finance.historicaldata%20where%20symbol%20=%20%22" +
                    code + "=X%22%20and%20startDate%20=%20%22" + beginDate + "%22%20and%20endDate%20=%20%22" + endDate + "%22&diagnostics=true&" +
                    "env=store://datatables.org/alltableswithkeys";
            // A malformed address throws MalformedURLException. It is an IOException, so the catch
            // returns data with nothing added.
            URL url = new URL(str);
            Log.d("DAN", "url="+url);
            // Same parsing setup as fetchRate: default factory, no namespaces or validation, and
            // the whole response parsed before any value is read. Each caught exception type is
            // therefore thrown before the loop adds anything, so a caught failure never leaves
            // partial entries.
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = db.parse(new InputSource(url.openStream()));
            doc.getDocumentElement().normalize();
            // Collects every <quote> element in document order. With none, the loop never runs and
            // nothing is added to entries or labels.
            NodeList nList = doc.getElementsByTagName("quote");
            // Walks backwards, so the last <quote> in the document gets position 0 and the first
            // gets the highest position. Entries and labels are appended in reverse document
            // order. With three quotes q0, q1, q2: i=2 gives position 0, i=1 position 1, i=0
            // position 2. q0 ends up last in both lists and supplies latestDate.
            for (int i = nList.getLength() - 1; i >= 0; i--) {
                NodeList childNodes = nList.item(i).getChildNodes();
                // Child index 4 supplies the value text and index 0 the date text, read from fixed
                // positions in each <quote>. A missing child makes item return null, and the
                // resulting NullPointerException is not caught. The date reformatting below needs
                // at least ten characters, or substring throws.
                String s = childNodes.item(4).getTextContent();
                String d = childNodes.item(0).getTextContent();
                // yyyy-MM-dd -> dd.MM.yyyy
                String d1 = d.substring(8,10) + "." + d.substring(5,7) + "." + d.substring(0,4);

                // A zero value is stored as 0 instead of being inverted: float 1/0.0f would give
                // Infinity rather than throw, and the entry would carry it. Otherwise the stored
                // value is the reciprocal: "0.8" becomes 1.25 and "4" becomes 0.25. An unparseable
                // string throws NumberFormatException, which this method's catch list does not
                // include, so it leaves the method.
                if (Float.valueOf(s) != 0.0) {
                    // The position argument is length-1-i, which runs 0, 1, 2, ... as i counts
                    // down. Points are therefore added in increasing position.
                    data.entries.add(new Entry(1/Float.valueOf(s), nList.getLength() - 1 - i));
                }
                else {
                   // Reached only when the parsed value compares equal to zero, so an unchanged 0
                   // is stored and the entry count stays in step with the labels.
                   data.entries.add(new Entry(Float.valueOf(s), nList.getLength() - 1 - i));
                }
                // Adds one label per entry in the same order, so labels.get(k) is the date of the
                // entry at position k.
                data.labels.add(d1);
                // i==1 is the second <quote> in document order, processed on the pass just before
                // the last. Its inverted value becomes previousRate. With a single quote this
                // branch never runs, and previousRate keeps its initial value.
                if (i==1) {
                    if (Float.valueOf(s) != 0.0) {
                        data.previousRate = 1 / Float.valueOf(s);
                    } else {
                        data.previousRate = Float.valueOf(s);
                    }
                }
                // i==0 is the final pass: the first <quote> in the document, the same point that
                // supplies latestDate. Its inverted value becomes rate, with the same zero guard
                // as the entries.
                if (i==0) {
                    if (Float.valueOf(s) != 0.0) {
                        data.rate = 1/Float.valueOf(s);
                    }
                    else {
                        data.rate = Float.valueOf(s);
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Only ParserConfigurationException, SAXException and IOException are caught and
            // printed. data is then finished and returned as it stands.
            e.printStackTrace();
        }
        // Set after the try, so it holds on failure too. labels has the same size, because both
        // lists grow once per pass.
        data.pointCount = data.entries.size();
        // Guarded because get(size-1) on an empty list would throw. With no labels, latestDate
        // keeps its initial value. Otherwise it is the dd.MM.yyyy label of the first <quote> in
        // the document, which the reverse loop added last.
        if (data.labels.size()>0)
            data.latestDate = data.labels.get(data.labels.size()-1);
        return data;
    }

}
