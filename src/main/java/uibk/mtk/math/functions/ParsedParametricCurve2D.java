package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Eine Ueber den Parser konstruierte, parametrisierte Kurve im Plan
 */
public class ParsedParametricCurve2D extends ParsedFunction implements
        ParametricCurve2D {

    private static final String BUNDLE_NAME = "uibk.mtk.math.functions.messages"; //$NON-NLS-1$


    public ParsedParametricCurve2D(Variable[] variables, Expr[] functions) {
        super(variables, functions);
    }

    public Punkt2D calcPoint(double param) {
        // Only the first two components are used, so at least two expressions are needed.
        double[] v = getValue(new double[] { param });
        return new Punkt2D(v[0], v[1]);
    }

    /**
     * Berechnet die Geschwindigkeit mit Hilfe der Jacobimatrix.
     * 
     * @throws Exception
     */
    public Vector2D velocityVector(double t) throws Exception {
        // Only n == 1 is accepted, otherwise IllegalArgumentException. Column 0 of the Jacobian is
        // the derivative by t.
        if (n != 1)
            throw new IllegalArgumentException(Messages
                    .getString(BUNDLE_NAME, "ParsedParametricCurve2D.0")); //$NON-NLS-1$
        // Hole die Abgeleitete an der Stelle t
        double[][] jacob = getJacobian(new double[] { t });
        double x = jacob[0][0];
        double y = jacob[1][0];

        if (checkdiff) {
            // Teste singular
            // Ableitung ist Naeherungsweise 0
            double esterror = getEstimatedErrorFirstDeriv(t);
            // The curve counts as singular when the speed is below one hundredth of the estimated
            // error. Example: an error of 1e-6 gives a threshold of 1e-8. This is tested only when
            // checkdiff is set.
            if (Math.sqrt(x * x + y * y) < esterror / 100)
                throw new SingularPointException(Messages
                        .getString(BUNDLE_NAME, "ParsedParametricCurve2D.1")); //$NON-NLS-1$
        }

        return new Vector2D(x, y);
    }

    /**
     * Berechnet die Beschleunigung mit Hilfe der zweiten Ableitung
     * 
     * @throws Exception
     */
    public Vector2D accelerationVector(double t) throws Exception {
    	// There is no singularity test here, unlike velocityVector.
    	double[] a = super.getDerivation2(new double[]{t});
    	return new Vector2D(a[0],a[1]);
    }
}
