package uibk.mtk.math.functions;

import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.geom3d.Vector3D;
import uibk.mtk.lang.Messages;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Eine Ueber den Parser konstruierte, parametrisierte Kurve im Raum
 */	
public class ParsedParametricCurve3D extends ParsedFunction implements ParametricCurve3D {
    private static final String BUNDLE_NAME = "uibk.mtk.math.functions.messages"; //$NON-NLS-1$


    public ParsedParametricCurve3D(Variable[] variables, Expr[] functions) {
		super(variables,functions);
	}

	/**
	 * Berechnet die Geschwindigkeit mit Hilfe der Jacobimatrix.
	 * 
	 * @throws Exception
	 */
	public Vector3D velocityVector(double t) throws Exception {
		// Only n == 1 is accepted. Rows 0 to 2 of column 0 are the derivatives of x, y, z by t.
		if (n != 1)
			throw new IllegalArgumentException(Messages.getString(BUNDLE_NAME, "ParsedParametricCurve3D.0")); //$NON-NLS-1$
		// Hole die Abgeleitete an der Stelle t
		double[][] jacob = getJacobian(new double[] { t });
		double x = jacob[0][0];
		double y = jacob[1][0];
		double z = jacob[2][0];
		if (checkdiff) {
			// Teste singular
			// Ableitung ist Naeherungsweise 0
			double esterror = getEstimatedErrorFirstDeriv(t);
			// The curve is singular when the speed is below one hundredth of the estimated error.
			// Example: an error of 1e-4 gives a threshold of 1e-6. This is tested only with
			// checkdiff.
			if (Math.sqrt(x * x + y * y + z * z) < esterror / 100)
				throw new SingularPointException(Messages.getString(BUNDLE_NAME, "ParsedParametricCurve3D.1")); //$NON-NLS-1$
		}

		return new Vector3D(x, y, z);
	}

	/**
	 * Berechnet die Beschleunigung mit Hilfe der zweiten Ableitung
	 * 
	 * @throws Exception
	 */
	public Vector3D accelerationVector(double t) throws Exception {
		double[] a = super.getDerivation2(new double[]{t});
		return new Vector3D(a[0], a[1], a[2]);
    }

	public Punkt3D calcPoint(double param) {
		// At least three expressions are needed for x, y, z.
		double[] v = getValue(new double[] { param });
		return new Punkt3D(v[0],v[1],v[2]);
	}
}
