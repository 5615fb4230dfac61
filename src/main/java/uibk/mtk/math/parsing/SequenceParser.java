package uibk.mtk.math.parsing;

import java.util.Hashtable;
import java.util.Vector;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Sequence;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Parser for sequences.
 * 
 */
public class SequenceParser {
	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages";//$NON-NLS-1$
	private int depth;

	Parser parser = new Parser();

	/**
	 * All whitespace is removed, not just the ends, so "a( n - 1 )" becomes "a(n-1)". Only then do
	 * the literal searches and variable names below match.
	 */
	private String trim(String input) {

		String str = ""; //$NON-NLS-1$
		int n = input.length();

		for (int i = 0; i < n; i++) {
			if (!Character.isWhitespace(input.charAt(i))) {
				str += input.charAt(i);
			}
		}
		return str;
	}

	/**
	 * Collects each distinct offset k from "a(var-k)" and stores the largest in depth. For
	 * example, "a(n)=a(n-1)+a(n-2)" gives [1,2] and depth 2. With no such term the result is empty
	 * and depth is 0.
	 */
	private Vector registerRecVariables(String input, String var) throws Exception {
		int pos = 0;
		int sequencedepth = 0;
		int start;
		Vector rekindices = new Vector();
		while (pos < input.length() - 1 && (start = input.indexOf("a(" + var + "-",pos)) >= 0) { //$NON-NLS-1$ //$NON-NLS-2$
			if (start >= 0) {
				int end = input.indexOf(")", start + 3); //$NON-NLS-1$
				String p = input.substring(start + 3 + var.length(), end);
				try {
					Integer index = Integer.valueOf(p);
					if (!rekindices.contains(index)) {
						rekindices.add(index);
					}
					if (index.intValue() > sequencedepth) {
						sequencedepth = index;
					}
				} catch (NumberFormatException nfe) {
					// A non-integer offset such as "a(n-m)" is rejected.
					throw new InputException(Messages.getString(BUNDLE_NAME, "SequenceParser.4")); //$NON-NLS-1$
				}
				pos = end;
			}
		}
		depth = sequencedepth;
		return rekindices;
	}

	/**
	 * Parses a sequence.
	 * 
	 * @param input a string containing something like <i>a(n)=a(n-1)+2</i>
	 * @param var a variable name for the index
	 * @return the parsed sequence
	 * @throws Exception if any parsing error with regard to the syntax occurs
	 */
	public Sequence parse(String input, String var) throws Exception {

		if (input == null)
			throw new Exception(Messages.getString(BUNDLE_NAME, "SequenceParser.5")); //$NON-NLS-1$
		input = trim(input);
		if (input.startsWith("a(" + var + ")=")) input = input.substring(var.length() + 4); // "a(n)=" faellt weg //$NON-NLS-1$ //$NON-NLS-2$
		// The parser belongs to this instance and is reused, so variables from an earlier parse
		// are dropped.
		parser.clearVariables();
		Hashtable variables = new Hashtable();
		Vector rekindices = registerRecVariables(input, var);

		for (int i = 0; i < rekindices.size(); i++) {
			Integer index = (Integer) rekindices.elementAt(i);
			// Each recursive term is registered as one variable named by its literal text, e.g.
			// "a(n-1)".
			String varName = "a(" + var + "-" + index.toString() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Variable v = new Variable(varName);
			variables.put(varName, v);
			parser.addVariable(v);
		}
		Variable nvar = new Variable(var);

		variables.put(var, nvar);
		parser.addVariable(nvar);

		Expr formula = parser.parseString(input);
		return new Sequence(variables, formula, rekindices, depth);
	}

}
