/*
 * Stand-in for the Bank of Russia XML scripts and the Yahoo YQL service, which can't be reached
 * from here: a small HTTP server on 127.0.0.1 answering the five requests the app builds, in the
 * layout its parsers read. Quotes come from quotes.txt beside this file and move day by day by a
 * fixed rule; every answer is computed from the request's dates and codes, and an unknown code
 * gets an empty answer (a pair, N/A for its rate).
 */
package ratestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RateServer {

    private static final DateTimeFormatter CBR_REQUEST = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter CBR_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final Pattern PAIR = Pattern.compile("pair in \\(\"(\\w{3})(\\w{3})\"\\)");
    private static final Pattern HISTORY = Pattern.compile(
            "symbol = \"(\\w+)=X\" and startDate = \"([\\d-]+)\" and endDate = \"([\\d-]+)\"");

    /** Units for one US dollar on the base day, by code. */
    private final Map<String, Double> perDollar = new HashMap<>();
    /** The bank's id and nominal, by code, in the file's order. */
    private final Map<String, String[]> bankQuotes = new LinkedHashMap<>();
    private final HttpServer server;

    private RateServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RateServer.class.getResourceAsStream("/quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                String[] f = line.split(" ");
                perDollar.put(f[0], Double.valueOf(f[1]));
                if (f.length == 4)
                    bankQuotes.put(f[0], new String[] {f[2], f[3]});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static RateServer start() throws IOException {
        return new RateServer();
    }

    /** The address that CurrencyRates and CurrencyRates2 take as their server address. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Units of the code for one US dollar on that day: the base value times a slow and a fast wave
     * whose phase depends on the code. The dollar stays 1.
     */
    double perDollar(String code, LocalDate day) {
        if (code.equals("USD"))
            return 1;
        double phase = Math.floorMod(code.hashCode(), 360) * Math.PI / 180;
        long d = day.toEpochDay();
        return perDollar.get(code)
                * (1 + 0.04 * Math.sin(2 * Math.PI * d / 97 + phase) + 0.01 * Math.sin(2 * Math.PI * d / 13 + 2 * phase));
    }

    /** Roubles for the bank's nominal of the code on that day, with the bank's decimal comma. */
    private String bankValue(String code, LocalDate day) {
        double rubles = perDollar("RUB", day) / perDollar(code, day) * Double.parseDouble(bankQuotes.get(code)[1]);
        return String.format(Locale.ROOT, "%.4f", rubles).replace('.', ',');
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String path = exchange.getRequestURI().getPath();
        String body;
        if (path.equals("/scripts/XML_daily.asp"))
            body = daily(LocalDate.parse(query.get("date_req"), CBR_REQUEST));
        else if (path.equals("/scripts/XML_dynamic.asp"))
            body = dynamic(LocalDate.parse(query.get("date_req1"), CBR_REQUEST),
                    LocalDate.parse(query.get("date_req2"), CBR_REQUEST), query.get("VAL_NM_RQ"));
        else if (path.equals("/scripts/xml_metall.asp"))
            body = metals(LocalDate.parse(query.get("date_req1"), CBR_REQUEST),
                    LocalDate.parse(query.get("date_req2"), CBR_REQUEST));
        else if (path.equals("/v1/public/yql"))
            body = yql(query.get("q"));
        else
            body = null;

        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bank's daily list: every currency it quotes, metals aside. */
    private String daily(LocalDate day) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ValCurs Date=\"")
                .append(day.format(CBR_DATE)).append("\" name=\"Foreign Currency Market\">\n");
        int numCode = 0;
        for (Map.Entry<String, String[]> quote : bankQuotes.entrySet()) {
            if (!quote.getValue()[0].startsWith("R"))
                continue;
            xml.append("<Valute ID=\"").append(quote.getValue()[0]).append("\">\n")
                    .append("\t<NumCode>").append(++numCode).append("</NumCode>\n")
                    .append("\t<CharCode>").append(quote.getKey()).append("</CharCode>\n")
                    .append("\t<Nominal>").append(quote.getValue()[1]).append("</Nominal>\n")
                    .append("\t<Name>").append(quote.getKey()).append("</Name>\n")
                    .append("\t<Value>").append(bankValue(quote.getKey(), day)).append("</Value>\n")
                    .append("</Valute>\n");
        }
        return xml.append("</ValCurs>\n").toString();
    }

    /** One currency's record for each day of the range; none for an id the bank doesn't have. */
    private String dynamic(LocalDate from, LocalDate to, String id) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ValCurs ID=\"")
                .append(id).append("\" name=\"Foreign Currency Market Dynamic\">\n");
        for (Map.Entry<String, String[]> quote : bankQuotes.entrySet()) {
            if (!quote.getValue()[0].equals(id) || !id.startsWith("R"))
                continue;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1))
                xml.append("<Record Date=\"").append(day.format(CBR_DATE)).append("\" Id=\"").append(id)
                        .append("\"><Nominal>").append(quote.getValue()[1]).append("</Nominal><Value>")
                        .append(bankValue(quote.getKey(), day)).append("</Value></Record>\n");
        }
        return xml.append("</ValCurs>\n").toString();
    }

    /** Each metal's price per gram for each day of the range; buying a little under selling. */
    private String metals(LocalDate from, LocalDate to) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Metall FromDate=\"")
                .append(from.format(CBR_DATE)).append("\" ToDate=\"").append(to.format(CBR_DATE))
                .append("\" name=\"Precious metal quotations\">\n");
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (Map.Entry<String, String[]> quote : bankQuotes.entrySet()) {
                if (quote.getValue()[0].startsWith("R"))
                    continue;
                String sell = bankValue(quote.getKey(), day);
                String buy = String.format(Locale.ROOT, "%.2f",
                        Double.parseDouble(sell.replace(',', '.')) * 0.98).replace('.', ',');
                xml.append("<Record Date=\"").append(day.format(CBR_DATE)).append("\" Code=\"")
                        .append(quote.getValue()[0]).append("\"><Buy>").append(buy).append("</Buy><Sell>")
                        .append(sell).append("</Sell></Record>\n");
            }
        }
        return xml.append("</Metall>\n").toString();
    }

    /** The xchange pair and the historicaldata symbol queries; quotes newest first. */
    private String yql(String q) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<query><results>");
        Matcher pair = PAIR.matcher(q == null ? "" : q);
        Matcher history = HISTORY.matcher(q == null ? "" : q);
        LocalDate today = LocalDate.now();
        if (pair.find()) {
            // A pair it can't quote gets N/A in place of the rate.
            String rate = !known(pair.group(1)) || !known(pair.group(2)) ? "N/A" : String.format(Locale.ROOT, "%.4f",
                    perDollar(pair.group(2), today) / perDollar(pair.group(1), today));
            xml.append("<rate id=\"").append(pair.group(1)).append(pair.group(2)).append("\"><Name>")
                    .append(pair.group(1)).append('/').append(pair.group(2)).append("</Name><Rate>")
                    .append(rate).append("</Rate><Date>").append(today).append("</Date></rate>");
        } else if (history.find() && known(history.group(1))) {
            String code = history.group(1);
            LocalDate from = LocalDate.parse(history.group(2));
            for (LocalDate day = LocalDate.parse(history.group(3)); !day.isBefore(from); day = day.minusDays(1)) {
                String close = String.format(Locale.ROOT, "%.4f", perDollar(code, day));
                xml.append("<quote Symbol=\"").append(code).append("=X\"><Date>").append(day)
                        .append("</Date><Open>").append(close).append("</Open><High>").append(close)
                        .append("</High><Low>").append(close).append("</Low><Close>").append(close)
                        .append("</Close><Volume>0</Volume><Adj_Close>").append(close).append("</Adj_Close></quote>");
            }
        }
        return xml.append("</results></query>\n").toString();
    }

    /** Yahoo quotes every code of the file but the bank's metals. */
    private boolean known(String code) {
        return perDollar.containsKey(code) && Character.isUpperCase(code.charAt(1));
    }
}
