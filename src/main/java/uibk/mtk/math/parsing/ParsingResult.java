package uibk.mtk.math.parsing;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Die Variablen und die daran gebundenen Ausdruecke eines Parse-Vorgangs.
 */
public class ParsingResult {
	public final Variable[] variables;
	public final Expr[] expressions;

	ParsingResult(Variable[] variables, Expr[] expressions) {
		this.variables = variables;
		this.expressions = expressions;
	}
}
