/*
 * Exercises the text parsers for real functions, plane curves, vector fields, complex functions
 * and recursive sequences against values worked out by hand. It also checks that bad input raises
 * the expected exception type with a message taken from the resource bundle.
 */
package uibk.mtk.math.parsing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.commons.math3.complex.Complex;
import org.junit.Test;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;
import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.math.functions.ParsedParametricCurve2D;
import uibk.mtk.math.functions.SingularPointException;

public class ParsingTest {

	@Test
	public void functionValuesAndJacobian() throws Exception {
		ParsedFunction f = FunctionParser.parseFunction(new String[] { "x1", "t1", "t2" },
				new String[] { "t1*x1^2+t2^2", "t1^2*t2*x1" });
		double[] x = { 2, 3, 4 };
		// With x1 = 2, t1 = 3, t2 = 4: 3*4 + 16 = 28 and 9*4*2 = 72.
		assertArrayEquals(new double[] { 28, 72 }, f.getValue(x), 0);
		// Rows follow the expressions, columns the variables: row 0 is (2*t1*x1, x1^2, 2*t2) =
		// (12, 4, 8), row 1 is (t1^2*t2, 2*t1*t2*x1, t1^2*x1) = (36, 48, 18).
		double[][] j = f.getJacobian(x);
		assertArrayEquals(new double[] { 12, 4, 8 }, j[0], 1e-6);
		assertArrayEquals(new double[] { 36, 48, 18 }, j[1], 1e-6);
	}

	@Test
	public void planeCurve() throws Exception {
		ParsedParametricCurve2D c = ParametricCurve2DParser.parse('t', "(cos(t),sin(t))");
		// A factor before the parentheses scales both components: 2*(3, 9) = (6, 18) and 3*(2, -1)
		// = (6, -3).
		Punkt2D p = c.calcPoint(0), q = ParametricCurve2DParser.parse('t', "2(t,t^2)").calcPoint(3);
		Punkt2D r = ParametricCurve2DParser.parse('s', "3(s,1-s)").calcPoint(2);
		// For (cos t, sin t) at 0 the velocity is (0, 1) and the acceleration (-1, 0).
		Vector2D v = c.velocityVector(0), a = c.accelerationVector(0);
		assertArrayEquals(new double[] { 1, 0, 6, 18, 6, -3, 0, 1, -1, 0 },
				new double[] { p.x, p.y, q.x, q.y, r.x, r.y, v.x, v.y, a.x, a.y }, 1e-6);
	}

	@Test
	public void vectorField() throws Exception {
		Punkt2D v = VectorFieldParser.parseVectorfield("x", "y", "sin(x+y)", "cos(x+y)")
				.velocityVectorAt(new Punkt2D(0, 0));
		// At the origin sin(0) = 0 and cos(0) = 1.
		assertArrayEquals(new double[] { 0, 1 }, new double[] { v.x, v.y }, 0);
	}

	@Test
	public void complexFunction() throws Exception {
		Complex z = new Complex(1, 1);
		// 1i is the imaginary unit; the result is compared with the same expression computed by
		// Commons Math.
		Complex w = ComplexFunctionParser.parse('z', "z^2+sin(1i*z)").getValue(z);
		assertEquals(0, w.subtract(z.multiply(z).add(Complex.I.multiply(z).sin())).abs(), 1e-12);
	}

	@Test
	public void sequences() throws Exception {
		SequenceParser p = new SequenceParser();
		// getTerms takes the start values and the number of terms, so the start value 1 plus steps
		// of 2 gives 1, 3, 5, 7; the nn case shows the index name may have several letters.
		assertArrayEquals(new double[] { 1, 3, 5, 7 },
				p.parse("a(n)=a(n-1)+2", "n").getTerms(new double[] { 1 }, 4), 0);
		assertArrayEquals(new double[] { 1, 1, 2, 3, 5 },
				p.parse("a(n)=a(n-1)+a(n-2)", "n").getTerms(new double[] { 1, 1 }, 5), 0);
		assertArrayEquals(new double[] { 1, 1, 2, 3, 5 },
				p.parse("a(nn)=a(nn-1)+a(nn-2)", "nn").getTerms(new double[] { 1, 1 }, 5), 0);
	}

	/**
	 * Lets the lambdas below throw checked exceptions, which Runnable does not allow.
	 */
	private interface Call {
		void run() throws Exception;
	}

	/** The call fails with the type and a message from the bundle (not "!key!"). */
	private static String failure(Class<? extends Exception> type, Call call) {
		try {
			call.run();
		} catch (Exception e) {
			assertTrue(e.toString(), type.isInstance(e) && !e.getMessage().startsWith("!"));
			return e.getMessage();
		}
		// Reached only when the call returns normally.
		throw new AssertionError("no exception");
	}

	@Test
	public void errors() {
		failure(InputException.class, () -> ComplexFunctionParser.parse('z', ""));
		failure(InputException.class, () -> VectorFieldParser.parseVectorfield("x", "y", "", "y"));
		// m is not the index name.
		failure(InputException.class, () -> new SequenceParser().parse("a(n)=a(n-m)", "n"));
		// The components must be enclosed in one pair of parentheses, here missing and then
		// unclosed.
		failure(InputException.class, () -> ParametricCurve2DParser.parse('t', "cos(t),sin(t)"));
		failure(InputException.class, () -> ParametricCurve2DParser.parse('t', "(cos(t),sin(t)"));
		assertEquals("Die Kurve muss genau 2 durch Komma getrennte Komponenten haben.",
				failure(InputException.class, () -> ParametricCurve2DParser.parse('t', "(t,t,t)")));
		// The velocity (2t, 3t^2) vanishes at t = 0.
		failure(SingularPointException.class, () -> ParametricCurve2DParser.parse('t', "(t^2,t^3)").velocityVector(0));
	}
}
