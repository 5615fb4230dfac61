package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedVectorField2D;
import uibk.mtk.parser.realparser.Parser;

/**
 * Parser for 2D vector fields.
 * 
 */
public final class VectorFieldParser {
	private VectorFieldParser() {
	}

	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages";//$NON-NLS-1$

	static Parser parser = new Parser();

	/**
	 * Parses a 2D vector field.
	 * 
	 * @param varx the name of the first variable
	 * @param vary the name of the second variable
	 * @param compX the first component of the vector field (something like <i>sin(x+y)</i>)
	 * @param compY the second component of the vector field (something like <i>cos(x+y)</i>)
	 * @return the parsed vector field
	 * @throws InputException if any parsing error with regard to the syntax occurs
	 */
	public static synchronized ParsedVectorField2D parseVectorfield(String varx, String vary, String compX, String compY)
			throws InputException {
		// Empty components are rejected before parsing. varx and vary are not checked here.
		if (compX == null || compX.equals("")) //$NON-NLS-1$
			throw new InputException(Messages.getString(BUNDLE_NAME, "VectorFieldParser.1")); //$NON-NLS-1$

		if (compY == null || compY.equals("")) //$NON-NLS-1$
			throw new InputException(Messages.getString(BUNDLE_NAME, "VectorFieldParser.3")); //$NON-NLS-1$

		// Both components are parsed with the same variable pair, in the order varx, vary, so
		// either component may use both variables.
		ParsingResult ret = RealExpressionParser.parseFunction(new String[] { varx, vary },
				new String[] { compX, compY });

		return new ParsedVectorField2D(ret.variables, ret.expressions);

	}

}
