/*
 * Pairs the value parsed so far with the text not yet read; ExpressionParser passes it between
 * parsing steps and returns it from parse.
 */
package com.ixrotor.currencycharts;

class ParseResult {
    final ExpressionParser expressionParser;
    public float value;
    public String rest;

    public ParseResult(ExpressionParser expressionParser, float val, String s) {
        this.expressionParser = expressionParser;
        value = val;
        rest = s;
    }
}
