/*
 * Checks that ExpressionParser applies operators strictly left to right, and which messages or
 * exceptions it gives for malformed numbers and operators.
 */
package com.ixrotor.currencycharts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ExpressionParserTest {

    private final ExpressionParser parser = new ExpressionParser(null);

    @Test
    public void evaluatesLeftToRightWithoutPrecedence() {
        // 2+3 gives 5, then 5*4 gives 20, where precedence would give 14.
        assertEquals(20, parser.parse("2+3*4").value, 0);
        // A minus sign at the start or after an operator belongs to the number: -3+4=1, 1/2=0.5,
        // 0.5*-1=-0.5.
        assertEquals(-0.5, parser.parse("-3+4/2*-1").value, 0);
    }

    @Test
    public void aSecondDotIsNotANumber() {
        Exception e = assertThrows(Exception.class, () -> parser.parse("1.2.3"));
        // The message quotes the text read up to and including the second dot.
        assertEquals("not valid number '1.2.'", e.getMessage());
    }

    @Test
    public void anOperatorWithoutANumberIsRefused() {
        Exception e = assertThrows(Exception.class, () -> parser.parse("2*+3"));
        assertEquals("can't get valid number in '+3'", e.getMessage());
        // A trailing operator ends in an index exception rather than a message.
        assertThrows(StringIndexOutOfBoundsException.class, () -> parser.parse("5+"));
    }
}
