/*
 * Checks operator precedence and associativity, variable lookup, built-in constants and functions,
 * and rejection of malformed input in the real expression parser.
 */
package uibk.mtk.parser.realparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import uibk.mtk.lang.InputException;

public class ParserTest {

	@Test
	public void rules() throws InputException {
		Parser p = new Parser();
		Variable x = new Variable("x"), x1 = new Variable("x1"), t = new Variable("t");
		p.addVariable(x);
		p.addVariable(x1);
		p.addVariable(t);
		x.setValue(3);
		x1.setValue(10);
		t.setValue(0);
		assertEquals(7, p.parseString("1+2*3").value(), 0);
		// Unary minus applies after the power: -(3^2) = -9; powers group from the right, 2^(3^2) =
		// 512, and an exponent may carry its own sign.
		assertEquals(-9, p.parseString("-x^2").value(), 0);
		assertEquals(512, p.parseString("2^3^2").value(), 0);
		assertEquals(0.25, p.parseString("2^-2").value(), 0);
		assertEquals(0.5, p.parseString("(1+x)/8").value(), 0);
		// x1 is read as one variable: 10 + 3 = 13.
		assertEquals(13, p.parseString("x1 + x").value(), 0);
		// 1 + 1 - 0*1e5 - 1 = 1, so log is the natural logarithm.
		assertEquals(1, p.parseString("sin(pi/2)+log(e)-tan(t)*1e5-sqrt(abs(-1))").value(), 1e-15);
		for (String bad : new String[] { "", "1+", "(1", "1)", "y", "foo(1)", "xx" })
			try {
				p.parseString(bad);
				fail(bad);
			} catch (InputException e) {
				assertEquals(false, e.getMessage().isEmpty());
			}
	}
}
