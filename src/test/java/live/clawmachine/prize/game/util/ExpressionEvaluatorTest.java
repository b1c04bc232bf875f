/*
 * Each case compares within 1e-9, which absorbs rounding in results such as 7.9; JUnit counts NaN
 * as equal to NaN, so the failure cases compare directly.
 */
package live.clawmachine.prize.game.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The freight formula's evaluator: precedence, parentheses, unary minus, and NaN for what does not parse. */
public class ExpressionEvaluatorTest {

    private static void check(double expected, String expression) {
        assertEquals(expression, expected, ExpressionEvaluator.evaluate(expression), 1e-9);
    }

    @Test
    public void evaluatesPrecedenceParenthesesAndUnaryMinus() {
        check(7.9, "0.3*8+5.0*0.1+5");
        // Grouping is left to right: (8-3)-2 is 3 and (8/4)/2 is 1, where right grouping would
        // give 7 and 4.
        check(3, "8-3-2");
        check(1, "8/4/2");
        check(9, "((1+2)*3)");
        check(2, "((2))");
        check(-9, "-(1+2)*3");
        check(-6, "2*-3");
        check(-6, "(-2)*3");
    }

    @Test
    public void whatDoesNotParseIsNaN() {
        // Juxtaposed operands are rejected, and division by zero gives NaN rather than Infinity.
        check(Double.NaN, "3(4)");
        check(Double.NaN, "(1+2)(3)");
        check(Double.NaN, "1+");
        check(Double.NaN, "1/0");
        check(Double.NaN, "");
    }
}
