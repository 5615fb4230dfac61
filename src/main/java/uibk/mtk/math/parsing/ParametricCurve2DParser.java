/*
 * Parses a two-dimensional parametric curve by passing the string to the shared curve parser with
 * dimension 2, then wraps its variables and expressions.
 */
package uibk.mtk.math.parsing;

import uibk.mtk.math.functions.ParsedParametricCurve2D;

/**
 * @exclude 
 */
public class ParametricCurve2DParser {
    public static synchronized ParsedParametricCurve2D parse(char var, String strcurve)
            throws Exception {
        // Dimension 2 makes the shared parser reject any bracketed list that does not hold exactly
        // two components.
        ParsingResult ret = ParametricCurveParser.parseParametricCurve(var, strcurve, 2);
        return new ParsedParametricCurve2D(ret.variables, ret.expressions);
	}
}
