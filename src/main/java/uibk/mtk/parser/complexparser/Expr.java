package uibk.mtk.parser.complexparser;

import org.apache.commons.math3.complex.Complex;

/**
 * Ein geparster komplexer Ausdruck.
 */
public interface Expr {
	/** Der Wert mit den aktuellen Werten der Variablen. */
	Complex value();
}
