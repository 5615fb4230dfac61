package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;

/**
 * @exclude 
 */
final class ParametricCurveParser {

	private ParametricCurveParser() {
	}

	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages";//$NON-NLS-1$

	public static synchronized ParsingResult parseParametricCurve(char var, String strcurve, int dim) throws Exception {
		// A curve needs at least two components.
		if (dim < 2) {
			throw new IllegalArgumentException(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.0")); //$NON-NLS-1$
		}
		if (strcurve == null || strcurve.equals("")) //$NON-NLS-1$
			throw new InputException("Keine parametrische Kurve definiert");

		// Trimming keeps trailing blanks from failing the check that the input ends with ')'.
		String str = strcurve.trim();

		// an opening bracket must exist and the input must end with a closing one
		int posBracketOpen = str.indexOf("("); //$NON-NLS-1$
		int posBracketClose = str.lastIndexOf(")"); //$NON-NLS-1$

		if (posBracketOpen == -1)
			throw new InputException(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.5")); //$NON-NLS-1$
		if (posBracketClose == -1 || posBracketClose != str.length() - 1)
			throw new InputException(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.6")); //$NON-NLS-1$

		// find the bracket matching the final closing one (for nested brackets)
		int unmatchedbracket = 0;
		// Walk backwards from the final ')' and count depth. The '(' that brings the count back to
		// zero is its partner. For example, "2(t,t^2)" gives leftbracketPos 1.
		int pos = str.length() - 1;
		int leftbracketPos = 0;
		for (; pos >= 0; pos--) {
			if (str.charAt(pos) == ')')
				unmatchedbracket++;
			if (str.charAt(pos) == '(') {
				unmatchedbracket--;
				if (unmatchedbracket == 0) {
					leftbracketPos = pos;
					break;
				}
			}
		}
		// The count never drops below zero, so a nonzero value means the final ')' has no matching
		// '('.
		if (unmatchedbracket != 0)
			throw new Exception(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.7")); //$NON-NLS-1$

		// Text before the matching bracket is a common factor for every component.
		String strcommon = str.substring(0, leftbracketPos);
		String[] components = Misc.split(str.substring(leftbracketPos + 1, str.length() - 1), ",");//$NON-NLS-1$

		if (components == null)
			throw new InputException(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.9")); //$NON-NLS-1$
		if (components.length != dim) {
			throw new InputException(Messages.getString(BUNDLE_NAME, "ParametricCurveParser.10") + dim //$NON-NLS-1$
					+ Messages.getString(BUNDLE_NAME, "ParametricCurveParser.11")); //$NON-NLS-1$
		}

		// Join the factor with '*' to each whole component, so that "3(s,1-s)" becomes "3*(s)" and
		// "3*(1-s)". An empty prefix only brackets them.
		if (!strcommon.equals("") && !strcommon.endsWith("*"))//$NON-NLS-1$ //$NON-NLS-2$
			strcommon = strcommon + "*";//$NON-NLS-1$

		for (int i = 0; i < dim; i++)
			components[i] = strcommon + "(" + components[i] + ")";//$NON-NLS-1$ //$NON-NLS-2$

		return RealExpressionParser.parseFunction(new String[] { String.valueOf(var) }, components);
	}
}
