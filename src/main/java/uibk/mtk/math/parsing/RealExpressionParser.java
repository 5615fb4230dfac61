package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Parst reelle Ausdruecke in gemeinsamen Variablen.
 */
public final class RealExpressionParser {
	private RealExpressionParser() {
	}

	/**
	 * @param vars die Namen der Variablen, in der Reihenfolge der Argumente
	 * @param exprs die Ausdruecke
	 * @throws InputException bei einem Syntaxfehler oder einem leeren Ausdruck
	 */
	public static ParsingResult parseFunction(String[] vars, String[] exprs) throws InputException {
		Parser parser = new Parser();
		Variable[] variables = new Variable[vars.length];
		for (int i = 0; i < vars.length; i++) {
			variables[i] = new Variable(vars[i]);
			parser.addVariable(variables[i]);
		}
		Expr[] expressions = new Expr[exprs.length];
		for (int i = 0; i < exprs.length; i++)
			expressions[i] = parser.parseString(exprs[i]);
		return new ParsingResult(variables, expressions);
	}
}
