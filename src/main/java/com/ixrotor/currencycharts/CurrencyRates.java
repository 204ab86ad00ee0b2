/*
 * Keeps a catalogue of currencies and precious metals as parallel arrays and fetches their rates
 * from the Bank of Russia XML scripts at serverAddress. The arrays share positions, and toCbrId
 * uses that to turn a code into the ID the feeds expect. fetchDailyRate reads one day's Valute
 * list into a per-unit rate. fetchRateHistory reads a year of records into a CurrencyData, sending
 * the four metal IDs to the metals script and every other ID to the dynamic script. Each request
 * is parsed with a DOM builder from newSecureFactory, and caught parse or I/O failures are printed
 * and yield -1 or partially filled data.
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
 * Has only static members; the one mutable field, serverAddress, is read by every fetch when it
 * builds its URL, so changing it redirects the next request.
 */
final public class CurrencyRates {

    /**
     * Address of the Bank of Russia XML scripts; a host such as a test points it elsewhere.
     */
    static String serverAddress = "http://www.cbr.ru";

    /**
     * Thirty-six codes, and position i here lines up with position i of CBR_IDS, CURRENCY_COLORS,
     * CURRENCY_ICONS and CURRENCY_NAMES, which also have 36 entries each. Lookups are
     * case-sensitive, so metal codes must be written as "Au", "Ag", "Pt" and "Pd". Adding a
     * currency means inserting at the same position in every array.
     */
    public final static String[] CURRENCY_CODES = {
            "USD", "EUR", "GBP", "AUD", "AZN", "AMD", "BYR", "BGN", "BRL", "HUF", "DKK",
            "INR", "KZT", "CAD", "KGS", "CNY", "MDL", "NOK", "PLN", "RON", "SGD", "TRY",
            "TMM", "TJS", "UZS", "UAH", "CZK", "SEK", "CHE", "ZAR", "KRW", "JPY",
            "Au", "Ag", "Pt", "Pd"};

    /**
     * Feed identifiers paired by position with CURRENCY_CODES through toCbrId. fetchRateHistory
     * sends the four short IDs at the end to the metals script and every other ID to the dynamic
     * currency script.
     */
    public final static String[] CBR_IDS = {
            "R01235", "R01239", "R01035", "R01010", "R01020", "R01060", "R01090", "R01100",
            "R01115", "R01135", "R01215", "R01270", "R01335", "R01350", "R01370", "R01375",
            "R01500", "R01535", "R01565", "R01585", "R01625", "R01700", "R01710", "R01670",
            "R01717", "R01720", "R01760", "R01770", "R01775", "R01810", "R01815", "R01820",
            "1", "2", "3", "4"};

    /**
     * ARGB colour values, one per entry of CURRENCY_CODES in the same order; each starts with an
     * 0xff alpha byte, so all are fully opaque.
     */
    public final static int[] CURRENCY_COLORS = {
            0xff539e08, 0xff0b5c9e, 0xffba131b, 0xff4d0b9e, 0xff9e0b5c, 0xffba4213, 0xff539e08,
            0xff0b5c9e, 0xffba131b, 0xff4d0b9e, 0xff9e0b5c, 0xffba4213, 0xff539e08, 0xff0b5c9e,
            0xffba131b, 0xff4d0b9e, 0xff9e0b5c, 0xffba4213, 0xff539e08, 0xff0b5c9e, 0xffba131b,
            0xff4d0b9e, 0xff9e0b5c, 0xffba4213, 0xff539e08, 0xff0b5c9e, 0xffba131b, 0xff4d0b9e,
            0xff9e0b5c, 0xffba4213, 0xff539e08, 0xff0b5c9e, 0xffc2bc00, 0xffb0b0b0,
            0xff7f7f7f, 0xff7d9eba};

    /**
     * Drawable resource IDs, one per code in the same order; they are separate from the drawables
     * buildCurrencyItems puts into its maps.
     */
    public final static int[] CURRENCY_ICONS = {
            R.drawable.calc_us, R.drawable.calc_eu, R.drawable.calc_gb, R.drawable.calc_au,
            R.drawable.calc_az, R.drawable.calc_ar, R.drawable.calc_bl, R.drawable.calc_bo,
            R.drawable.calc_br, R.drawable.calc_hu, R.drawable.calc_da, R.drawable.calc_in,
            R.drawable.calc_kz, R.drawable.calc_cd, R.drawable.calc_kg, R.drawable.calc_ch,
            R.drawable.calc_md, R.drawable.calc_no, R.drawable.calc_pl, R.drawable.calc_ro,
            R.drawable.calc_sg, R.drawable.calc_tr, R.drawable.calc_tm, R.drawable.calc_tj,
            R.drawable.calc_uz, R.drawable.calc_ua, R.drawable.calc_cz, R.drawable.calc_se,
            R.drawable.calc_ce, R.drawable.calc_za, R.drawable.calc_ko, R.drawable.calc_jp,
            R.drawable.calc_mau, R.drawable.calc_mag, R.drawable.calc_mpt, R.drawable.calc_mpd
    };

    /**
     * Display names in the same order as CURRENCY_CODES. buildCurrencyItems writes the same
     * strings again instead of reading this array, so a rename has to be made in both places.
     */
    public final static String[] CURRENCY_NAMES = {
            "Доллар США", //USA dollar
            "Евро", //EU euro
            "Фунт стерлингов Соединенного королевства", //Great Britain
            "Австралийский доллар", //Australian dollar
            "Азербайджанский манат", //Azerbaijan manat
            "Армянский драм", //Armenian dram
            "Белорусский рубль", //Belarus ruble
            "Болгарский лев", //Bulgarian lev
            "Бразильский реал", //Brazilian real
            "Венгерский форинт", //Hungarian forint
            "Датская крона", //Denmark krone
            "Индийская рупия", //India rupia
            "Казахстанский тенге", //Kazakhstan tenge
            "Канадский доллар", //Canadian dollar
            "Киргизский сом", //Kyrgyzstan som
            "Китайский юань", //Chinese yuan
            "Молдавский лей", //Moldavian leu
            "Норвежская крона", //Norway krone
            "Польский злотый", //Polish zloty
            "Румынский лей", //Romanian leu
            "Сингапурский доллар", //Singapore dollar
            "Турецкая лира", //Turkish lire
            "Туркменский манат", //Turkmenistan manat
            "Таджикский сомони", //Tajikistan somoni
            "Узбекский сум",  //Uzbekistan sum
            "Украинская гривна",  //Ukrainian hryvnia
            "Чешская крона",  //Czech koruna
            "Шведская крона",  //Swedish krona
            "Швейцарский франк", //Swiss franc
            "Южноафриканский рэнд",  //South African rand
            "Вон Республики Корея",  //Korea won
            "Японская иена",   //Japanese yen
            "Золото", //Au
            "Серебро", //Ag
            "Платина", //Pt
            "Палладий" //Pd
    };

    //Constructs the list of Currency items
    static ArrayList buildCurrencyItems() {

        // Each map carries three keys: iconfromraw for a drawable ID, textfromraw for the display
        // name and symbfromraw for the code. The 36 items follow the order of CURRENCY_CODES.
        ArrayList<HashMap<String, Object>> currencyList = new ArrayList<>();
        HashMap<String, Object> mapobj;
        // A fresh map is made for every item, so later changes to one list entry leave the others
        // untouched.
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.us);
        mapobj.put("textfromraw", "Доллар США");
        mapobj.put("symbfromraw", "USD");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.eu);
        mapobj.put("textfromraw", "Евро");
        mapobj.put("symbfromraw", "EUR");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.gb);
        mapobj.put("textfromraw", "Фунт стерлингов Соединенного королевства");
        mapobj.put("symbfromraw", "GBP");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.au);
        mapobj.put("textfromraw", "Австралийский доллар");
        mapobj.put("symbfromraw", "AUD");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.az);
        mapobj.put("textfromraw", "Азербайджанский манат");
        mapobj.put("symbfromraw", "AZN");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ar);
        mapobj.put("textfromraw", "Армянский драм");
        mapobj.put("symbfromraw", "AMD");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.bl);
        mapobj.put("textfromraw", "Белорусский рубль");
        mapobj.put("symbfromraw", "BYR");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.bo);
        mapobj.put("textfromraw", "Болгарский лев");
        mapobj.put("symbfromraw", "BGN");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.br);
        mapobj.put("textfromraw", "Бразильский реал");
        mapobj.put("symbfromraw", "BRL");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.hu);
        mapobj.put("textfromraw", "Венгерский форинт");
        mapobj.put("symbfromraw", "HUF");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.da);
        mapobj.put("textfromraw", "Датская крона");
        mapobj.put("symbfromraw", "DKK");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.in);
        mapobj.put("textfromraw", "Индийская рупия");
        mapobj.put("symbfromraw", "INR");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.kz);
        mapobj.put("textfromraw", "Казахстанский тенге");
        mapobj.put("symbfromraw", "KZT");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.cd);
        mapobj.put("textfromraw", "Канадский доллар");
        mapobj.put("symbfromraw", "CAD");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.kg);
        mapobj.put("textfromraw", "Киргизский сом");
        mapobj.put("symbfromraw", "KGS");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ch);
        mapobj.put("textfromraw", "Китайский юань");
        mapobj.put("symbfromraw", "CNY");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.md);
        mapobj.put("textfromraw", "Молдавский лей");
        mapobj.put("symbfromraw", "MDL");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.no);
        mapobj.put("textfromraw", "Норвежская крона");
        mapobj.put("symbfromraw", "NOK");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.pl);
        mapobj.put("textfromraw", "Польский злотый");
        mapobj.put("symbfromraw", "PLN");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ro);
        mapobj.put("textfromraw", "Румынский лей");
        mapobj.put("symbfromraw", "RON");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.sg);
        mapobj.put("textfromraw", "Сингапурский доллар");
        mapobj.put("symbfromraw", "SGD");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.tr);
        mapobj.put("textfromraw", "Турецкая лира");
        mapobj.put("symbfromraw", "TRY");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.tm);
        mapobj.put("textfromraw", "Туркменский манат");
        mapobj.put("symbfromraw", "TMM");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.tj);
        mapobj.put("textfromraw", "Таджикский сомони");
        mapobj.put("symbfromraw", "TJS");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.uz);
        mapobj.put("textfromraw", "Узбекский сум");
        mapobj.put("symbfromraw", "UZS");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ua);
        mapobj.put("textfromraw", "Украинская гривна");
        mapobj.put("symbfromraw", "UAH");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.cz);
        mapobj.put("textfromraw", "Чешская крона");
        mapobj.put("symbfromraw", "CZK");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.se);
        mapobj.put("textfromraw", "Шведская крона");
        mapobj.put("symbfromraw", "SEK");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ce);
        mapobj.put("textfromraw", "Швейцарский франк");
        mapobj.put("symbfromraw", "CHE");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.za);
        mapobj.put("textfromraw", "Южноафриканский рэнд");
        mapobj.put("symbfromraw", "ZAR");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.ko);
        mapobj.put("textfromraw", "Вон Республики Корея");
        mapobj.put("symbfromraw", "KRW");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.jp);
        mapobj.put("textfromraw", "Японская иена");
        mapobj.put("symbfromraw", "JPY");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.mau);
        mapobj.put("textfromraw", "Золото");
        mapobj.put("symbfromraw", "Au");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.mag);
        mapobj.put("textfromraw", "Серебро");
        mapobj.put("symbfromraw", "Ag");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.mpt);
        mapobj.put("textfromraw", "Платина");
        mapobj.put("symbfromraw", "Pt");
        currencyList.add(mapobj);
        mapobj = new HashMap<>();
        mapobj.put("iconfromraw", R.drawable.mpd);
        mapobj.put("textfromraw", "Палладий");
        mapobj.put("symbfromraw", "Pd");
        currencyList.add(mapobj);

        // The raw ArrayList return type means callers get each value as Object and cast it to
        // Integer or String according to the key.
        return currencyList;
    }

    /**
     * Returns true only when c equals one of CURRENCY_CODES exactly, so "usd" gives false. A null
     * argument throws NullPointerException from c.equals.
     */
    public static boolean isKnownCurrency(String c) {

        boolean matchPair = false;

        // Linear scan over the 36 codes; the break stops at the first match.
        for (int jj=0; jj<CURRENCY_CODES.length; jj++) {
            if (c.equals(CURRENCY_CODES[jj])) {
                matchPair = true;
                break;
            }
        }

        return matchPair;
    }

    //Factory for parsing remote XML with DOCTYPE declarations refused where the parser allows it
    private static DocumentBuilderFactory newSecureFactory() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Asks the parser to reject any document with a DOCTYPE declaration; db.parse then
            // throws SAXException on such input and the fetch methods land in their catch blocks.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Used when the parser does not accept that feature: entity references are then left
            // unexpanded instead.
            dbf.setExpandEntityReferences(false);
        }
        return dbf;
    }

    /**
     * Returns the rate for one unit, or -1 when no Valute matches, when the nominal is not
     * positive, or when parsing or I/O fails. Text that Float.valueOf cannot read raises
     * NumberFormatException, which is not among the caught types and reaches the caller.
     */
    static float fetchDailyRate(String currency) {

        float rate = -1;
        // For a code not in CURRENCY_CODES toCbrId returns an empty string; no exception is thrown
        // here.
        String cbrId = toCbrId(currency);

        // The requested date is one day after the current time: 24*60*60*1000 is 86,400,000 ms,
        // small enough for int. Run late on the 5th of a month, the string names the 6th.
        Long today = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateString = sdf.format(today);

        try {

            URL url = new URL(serverAddress + "/scripts/XML_daily.asp?date_req=" + dateString);

            DocumentBuilderFactory dbf = newSecureFactory();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // openStream performs blocking network I/O, so this must run off Android's main
            // thread, where the platform throws NetworkOnMainThreadException.
            Document doc = db.parse(new InputSource(url.openStream()));
            // normalize merges adjacent text nodes, so getTextContent on a child returns its text
            // in one piece.
            doc.getDocumentElement().normalize();

            Log.d("DAN", "url="+url);

            // Collects every Valute element in the document; the loop compares the first attribute
            // of each one with cbrId.
            NodeList nodeList = doc.getElementsByTagName("Valute");

            for (int jj=0; jj<nodeList.getLength(); jj++) {
                // The ID is taken as attribute index 0 rather than by name, so it relies on that
                // attribute being first in the parsed attribute map.
                String valuteID = nodeList.item(jj).getAttributes().item(0).getNodeValue();
                if (valuteID.equals(cbrId)) {
                        NodeList childNodes = nodeList.item(jj).getChildNodes();
                        // Children are read by fixed position: index 9 as the value and index 5 as
                        // the nominal. The positions count every child node the parser produced,
                        // text nodes included, so a change in the feed's layout shifts them.
                        String valStr = childNodes.item(9).getTextContent();
                        String nomStr = childNodes.item(5).getTextContent();
                        // The feed writes decimals with a comma; swapping it for a dot lets
                        // Float.valueOf parse the text, so "45,50" becomes "45.50".
                        valStr = valStr.replace(',','.');
                    // Dividing by the nominal gives the rate per single unit: value 45.50 with
                    // nominal 10 yields 4.55. The loop does not break, so a later Valute with the
                    // same ID would overwrite the result.
                    if (Float.valueOf(nomStr)>0) {
                        rate = Float.valueOf(valStr) / Float.valueOf(nomStr);
                    }
                }
            }
        }
        catch (ParserConfigurationException | SAXException | IOException e) {
            // The stack trace is printed and rate keeps its starting value of -1.
            e.printStackTrace();
        }

        return rate;
    }

    /**
     * Builds a year of points in a CurrencyData: entries hold the chart values, labels hold each
     * record's first attribute, and rate, previousRate, pointCount and latestDate summarise the
     * end of the series. When a caught exception occurs, it is printed and whatever was gathered
     * before it is returned.
     */
    static CurrencyData fetchRateHistory(String currency) {

        String cbrId = toCbrId(currency);

        CurrencyData data = new CurrencyData();

        Long today = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        // The 365L keeps the product in long arithmetic: 365*24*60*60*1000 is 31,536,000,000, far
        // above the int maximum of 2,147,483,647, so int math would overflow before the
        // subtraction.
        Long yearAgo = System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // The window runs from 365 days before now to one day after now, both as dd/MM/yyyy.
        String dateString = sdf.format(today);
        String yearAgoString = sdf.format(yearAgo);

        // IDs "1" to "4" are the last four CBR_IDS; the metals script answers for all metals at
        // once, so that branch filters by ID, while the other branch requests a single currency.
        if (cbrId.equals("1") || cbrId.equals("2") || cbrId.equals("3") || cbrId.equals("4") ) {
            //Metals
            try {
                URL url = new URL(serverAddress + "/scripts/xml_metall.asp?date_req1=" + yearAgoString + "&date_req2=" + dateString);
                DocumentBuilderFactory dbf = newSecureFactory();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(url.openStream()));
                doc.getDocumentElement().normalize();
                NodeList nodeList = doc.getElementsByTagName("Record");
                // pointIndex counts only the records for the chosen metal. It starts at -1 so those
                // records get consecutive x positions 0, 1, 2 and so on.
                int pointIndex=-1;
                for (int jj = 0; jj < nodeList.getLength(); jj++) {
                    NodeList childNodes = nodeList.item(jj).getChildNodes();
                    // Attribute index 1 of each Record identifies the metal; records for other
                    // metals are skipped and do not advance pointIndex.
                    String metalsID = nodeList.item(jj).getAttributes().item(1).getNodeValue();
                    if (metalsID.equals(cbrId)) {
                        pointIndex++;
                        // Child index 1 holds the price text. Metal prices are used as read, with
                        // no nominal to divide by.
                        String valStr = childNodes.item(1).getTextContent();
                        valStr = valStr.replace(',','.');
                        // The label added next shares this point's index, so entries and labels
                        // always grow together.
                        data.entries.add(new Entry(Float.valueOf(valStr), pointIndex));
                        data.labels.add(nodeList.item(jj).getAttributes().item(0).getNodeValue());
                        if (pointIndex == data.entries.size()-2) data.previousRate = Float.valueOf(valStr);
                        if (pointIndex == data.entries.size()-1) data.rate = Float.valueOf(valStr);
                    }
                }
                //Previous and latest values are taken from the last two collected entries
                data.previousRate = data.entries.get(data.entries.size()-2).getVal();
                data.rate = data.entries.get(data.entries.size()-1).getVal();
                // pointCount counts only the records for the chosen metal, not every Record in the
                // response.
                data.pointCount = data.entries.size();
                // latestDate is the label of the last matching record in document order.
                data.latestDate = data.labels.get(data.labels.size()-1);
            }
            catch (ParserConfigurationException | SAXException | IOException e) {
                e.printStackTrace();
            }
            // Logs the two list sizes, which are equal because each match adds to both lists.
            Log.d("DAN", "val=" + data.entries.size() + " date=" + data.labels.size());

        } else {
            //Hard currencies
            try {
                // VAL_NM_RQ limits the response to one currency, so every Record belongs to it and
                // the loop needs no ID filter.
                URL url = new URL(serverAddress + "/scripts/XML_dynamic.asp?date_req1=" + yearAgoString + "&date_req2=" + dateString + "&VAL_NM_RQ=" + cbrId);

                DocumentBuilderFactory dbf = newSecureFactory();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(url.openStream()));
                doc.getDocumentElement().normalize();

                NodeList nodeList = doc.getElementsByTagName("Record");
                for (int jj = 0; jj < nodeList.getLength(); jj++) {

                    NodeList childNodes = nodeList.item(jj).getChildNodes();
                    // Child index 1 holds the value and index 0 the nominal; only the value text
                    // gets the comma-to-dot swap.
                    String valStr = childNodes.item(1).getTextContent();
                    String nomStr = childNodes.item(0).getTextContent();
                    valStr = valStr.replace(',', '.');

                    // Each point is the per-unit rate at x equal to the record index: value
                    // "52,3456" with nominal "10" gives 5.23456 at x = jj.
                    data.entries.add(new Entry(Float.valueOf(valStr) / Float.valueOf(nomStr), jj));
                    data.labels.add(nodeList.item(jj).getAttributes().item(0).getNodeValue());
                    // previousRate takes the second-to-last record and rate the last. With a single
                    // record, previousRate keeps whatever value CurrencyData starts with.
                    if (jj == nodeList.getLength() - 2) data.previousRate = Float.valueOf(valStr) / Float.valueOf(nomStr);
                    if (jj == nodeList.getLength() - 1) data.rate = Float.valueOf(valStr) / Float.valueOf(nomStr);
                }
                // Equals entries.size() as well, because each record adds exactly one point.
                data.pointCount = nodeList.getLength();
                // The guard makes an empty response leave latestDate unset instead of indexing at -1.
                if (data.labels.size()>0) data.latestDate = data.labels.get(nodeList.getLength()-1);
            } catch (ParserConfigurationException | SAXException | IOException e) {
                // Entries and labels added before the failure stay in data and are returned.
                e.printStackTrace();
            }

        }

        return data;
    }

    /**
     * Maps a code to its feed ID by position and yields an empty string for a code not in
     * CURRENCY_CODES. The loop has no break, so it always scans all 36 codes, and if a code
     * appeared twice the later ID would win. A null argument throws NullPointerException.
     */
    private static String toCbrId(String c) {
        String cbrId = "";
        for (int jj=0; jj<CURRENCY_CODES.length; jj++) {
            if (c.equals(CURRENCY_CODES[jj]))
                cbrId = CBR_IDS[jj];
        }
        return cbrId;
    }
}
