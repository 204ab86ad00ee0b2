/*
 * Evaluates a calculator expression of decimal numbers joined by +, -, * and /, strictly left to
 * right with no operator precedence, so "2+3*4" gives 20, not 14. parse calls parseTerm, which
 * reads one number with parseNumber and then repeatedly takes an operator and the next number.
 * Each step returns a ParseResult holding the value so far and the text not yet read.
 */
package com.ixrotor.currencycharts;

public class ExpressionParser {

    final ActivityCalc calcActivity;

    public ExpressionParser(final ActivityCalc activityCalc) {
        this.calcActivity = activityCalc;
    }

    private ParseResult parseTerm(String s) {
        ParseResult a = parseNumber(s);
        float t = a.value;
        // The loop stops at the first character that is not an operator and leaves it in rest for
        // parse to report.
        while ((a.rest.length() > 0) && (a.rest.charAt(0) == '+' || a.rest.charAt(0) == '-' || a.rest.charAt(0) == '*' || a.rest.charAt(0) == '/')) {
            char op = a.rest.charAt(0);
            a = parseNumber(a.rest.substring(1));
            if (op == '+') t = t + a.value;
            if (op == '-') t = t - a.value;
            if (op == '*') t = t * a.value;
            // This is float division: a zero divisor gives Infinity or NaN and does not throw.
            if (op == '/') t = t / a.value;
        }
        return new ParseResult(this, t, a.rest);
    }

    private ParseResult parseNumber(String s) {
        int i = 0;
        float n1 = 0.0f;
        boolean minus = false;
        // s must be non-empty, since charAt(0) is read before any length check. One leading minus
        // is allowed per number, so "5--3" reads as 5 - (-3) = 8.
        if (s.charAt(i) == '-') {
            minus = true;
            s = s.substring(1);
        }
        int dotcount = 0;
        for (; (i < s.length()) && ((Character.isDigit(s.charAt(i))) || s.charAt(i) == '.'); i++) {
            if (s.charAt(i) == '.') dotcount++;
            // A second dot aborts the parse, e.g. "1.2.3" throws with "1.2." in the message.
            if (dotcount > 1)
                throw sneakyThrow(new Exception("not valid number '" + s.substring(0, i + 1) + "'"));
        }
        if (i == 0)
            throw sneakyThrow(new Exception("can't get valid number in '" + s + "'"));
        n1 = Float.parseFloat(s.substring(0, i));
        if (minus) n1 = -n1;
        return new ParseResult(this, n1, s.substring(i));
    }

    public ParseResult parse(String s) {
        ParseResult r = parseTerm(s);
        // Leftover text is only logged; the value of the parsed prefix is still returned.
        if (!r.rest.isEmpty()) {
            System.err.println("Error: can't full parse");
            System.err.println("rest: " + r.rest);
        }
        return r;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
