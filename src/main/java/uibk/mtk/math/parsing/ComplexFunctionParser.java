package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedComplexFunction;
import uibk.mtk.parser.complexparser.Expr;
import uibk.mtk.parser.complexparser.Parser;
import uibk.mtk.parser.complexparser.Variable;

/**
 * Parser for complex functions.
 * 
 */
public final class ComplexFunctionParser {
	private ComplexFunctionParser() {
	}

	/**
	 * One parser instance is shared by all calls and its variable set is changed on every call,
	 * which is why parse is synchronized.
	 */
	private static Parser parser = new Parser();

	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages";//$NON-NLS-1$

	/**
	 * Parses a complex function.
	 * 
	 * @param var the name of the variable
	 * @param strfunction a string containing something like <i>z^2+sin(1i*z)</i>
	 * @return the parsed function
	 * @throws InputException if any parsing error with regard to the syntax occurs
	 */
	public static synchronized ParsedComplexFunction parse(char var, String strfunction) throws InputException {
		// Forget variables registered by earlier calls, so only var is known to this parse.
		parser.clearVariables();

		// The same Variable object is given to ParsedComplexFunction, tying the parsed expression
		// to it.
		Variable variable = new Variable(String.valueOf(var));
		parser.addVariable(variable);

		if (strfunction == null || strfunction.equals(""))
			throw new InputException(Messages.getString(BUNDLE_NAME, "ComplexFunctionParser.1")); //$NON-NLS-1$

		Expr function = parser.parseString(strfunction);

		return new ParsedComplexFunction(variable, function);
	}

}
