/*
 * Evaluates one parsed complex expression at a point by writing the point into the Variable the
 * expression reads.
 */
package uibk.mtk.math.functions;

import org.apache.commons.math3.complex.Complex;

import uibk.mtk.parser.complexparser.Expr;
import uibk.mtk.parser.complexparser.Variable;

/**
 * Eine ueber den Parser konstruierte komplexe Funktion einer Variablen.
 */
public class ParsedComplexFunction {
	private final Variable variable;
	private final Expr function;

	public ParsedComplexFunction(Variable variable, Expr function) {
		this.variable = variable;
		this.function = function;
	}

	public Complex getValue(Complex z) {
		// The value is set before evaluation, and it stays in the variable after the call.
		variable.setValue(z);
		return function.value();
	}
}
