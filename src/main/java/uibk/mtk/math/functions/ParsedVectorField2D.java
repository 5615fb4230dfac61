package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Ein Vector-Field, welches per Parser erzeugt wird.
 */	

public class ParsedVectorField2D extends ParsedFunction implements
        VectorField2D {
    private static final String BUNDLE_NAME = "uibk.mtk.math.functions.messages"; //$NON-NLS-1$


    public Punkt2D velocityVectorAt(Punkt2D p) {
        // x and y are passed in the order of the variables given to the constructor.
        double[] c = { p.x, p.y };
        double[] ret = getValue(c);
        return new Punkt2D(ret[0], ret[1]);
    }

    /**
     * Konstruiert ein Vektorfeld anhand zweier Funktionen (je eine pro Koordinate)
     * 
     * @param vars
     *            Variablen in der Reihenfolge, wie sie die Funktionen als
     *            Parameter bekommen
     * @param expr
     *            Expression fuer jede Komponente des Vektors, also 2 Werte
     */
    public ParsedVectorField2D(Variable[] vars, Expr[] expr) {
        super(vars, expr);
        // The field is rejected unless m and n are both 2.
        if (m != 2 || n != 2)
            throw new IllegalArgumentException(Messages
                    .getString(BUNDLE_NAME, "ParsedVectorField2D.0")); //$NON-NLS-1$
    }

}
