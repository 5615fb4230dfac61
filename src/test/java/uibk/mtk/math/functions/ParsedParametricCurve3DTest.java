/*
 * Checks a helix parsed from text at t = 0: position (1,0,0), velocity (-sin t, cos t, 2) =
 * (0,1,2) and acceleration (-cos t, -sin t, 0) = (-1,0,0).
 */
package uibk.mtk.math.functions;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.geom3d.Vector3D;
import uibk.mtk.math.parsing.ParsingResult;
import uibk.mtk.math.parsing.RealExpressionParser;

public class ParsedParametricCurve3DTest {

	@Test
	public void helix() throws Exception {
		ParsingResult r = RealExpressionParser.parseFunction(new String[] { "t" },
				new String[] { "cos(t)", "sin(t)", "2*t" });
		ParsedParametricCurve3D c = new ParsedParametricCurve3D(r.variables, r.expressions);
		Punkt3D p = c.calcPoint(0);
		Vector3D v = c.velocityVector(0), a = c.accelerationVector(0);
		// All nine components are compared in one array with tolerance 1e-6.
		assertArrayEquals(new double[] { 1, 0, 0, 0, 1, 2, -1, 0, 0 },
				new double[] { p.x, p.y, p.z, v.x, v.y, v.z, a.x, a.y, a.z }, 1e-6);
	}
}
