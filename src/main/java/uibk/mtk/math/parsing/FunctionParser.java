/*
 * Parses variable names and expression strings into a ParsedFunction whose i-th argument binds to
 * vars[i]; bad input surfaces as InputException.
 */
package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ParsedFunction;

/**
 * Parser fuer Funktionen von R^n nach R^m.
 */
public final class FunctionParser {
	private FunctionParser() {
	}

	public static ParsedFunction parseFunction(String[] vars, String[] fct) throws InputException {
		ParsingResult ret = RealExpressionParser.parseFunction(vars, fct);
		return new ParsedFunction(ret.variables, ret.expressions);
	}
}
