package uibk.mtk.parser.realparser;

/**
 * Ein geparster reeller Ausdruck.
 */
public interface Expr {
	/** Der Wert mit den aktuellen Werten der Variablen. */
	double value();
}
