/*
 * Evaluates one parsed real expression per output, with every expression reading the same input
 * Variables; outputs count the expressions and inputs count the variables.
 */
package uibk.mtk.math.functions;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Eine ueber den Parser konstruierte Funktion: ein Ausdruck je Funktionswert.
 */
public class ParsedFunction extends Function {
	private final Variable[] variables;
	private final Expr[] functions;

	public ParsedFunction(Variable[] variables, Expr[] functions) {
		super(functions.length, variables.length);
		this.variables = variables;
		this.functions = functions;
	}

	@Override
	public double[] getValue(double[] x) {
		// Binds x[i] to the i-th variable before any expression runs; x needs at least
		// variables.length entries, and the values stay bound afterwards.
		for (int i = 0; i < variables.length; i++)
			variables[i].setValue(x[i]);
		double[] ret = new double[functions.length];
		for (int i = 0; i < functions.length; i++)
			ret[i] = functions[i].value();
		return ret;
	}

	public int getNumberFunctions() {
		return functions.length;
	}
}
