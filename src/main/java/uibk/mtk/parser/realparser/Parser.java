/*
 * Supplies double arithmetic to the shared recursive-descent grammar, mapping constants, operator
 * characters and one-argument functions to java.lang.Math or plain operators. Variables are read
 * through their getters at each evaluation.
 */
package uibk.mtk.parser.realparser;

import java.util.function.BinaryOperator;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.Grammar;

/**
 * Parser fuer reelle Ausdruecke.
 */
public class Parser extends Grammar<Double> {

	public void addVariable(Variable v) {
		addVariable(v.getName(), v::getValue);
	}

	public Expr parseString(String s) throws InputException {
		Supplier<Double> e = parse(s);
		return e::get;
	}

	@Override
	protected Double number(double d) {
		return d;
	}

	@Override
	protected Double constant(String name) {
		switch (name) {
		case "pi": //$NON-NLS-1$
			return Math.PI;
		case "e": //$NON-NLS-1$
			return Math.E;
		default:
			// With no i constant, the grammar reads no imaginary suffix, so 2i stops after 2 and
			// fails with a syntax error at i.
			return null;
		}
	}

	@Override
	protected BinaryOperator<Double> operator(char op) {
		switch (op) {
		case '+':
			return (a, b) -> a + b;
		case '-':
			return (a, b) -> a - b;
		case '*':
			return (a, b) -> a * b;
		case '/':
			// Division follows IEEE doubles: 1/0 gives Infinity and 0/0 gives NaN, with no
			// exception.
			return (a, b) -> a / b;
		default:
			// Reached for ^; Math.pow gives NaN for a negative base with a non-integer exponent,
			// e.g. (-8)^(1/3).
			return Math::pow;
		}
	}

	@Override
	protected UnaryOperator<Double> function(String name) {
		switch (name) {
		case "sin": return Math::sin; //$NON-NLS-1$
		case "cos": return Math::cos; //$NON-NLS-1$
		case "tan": return Math::tan; //$NON-NLS-1$
		case "asin": return Math::asin; //$NON-NLS-1$
		case "acos": return Math::acos; //$NON-NLS-1$
		case "atan": return Math::atan; //$NON-NLS-1$
		case "sinh": return Math::sinh; //$NON-NLS-1$
		case "cosh": return Math::cosh; //$NON-NLS-1$
		case "tanh": return Math::tanh; //$NON-NLS-1$
		case "exp": return Math::exp; //$NON-NLS-1$
		// log is the natural logarithm; log(0) gives -Infinity and a negative argument gives NaN.
		case "log": return Math::log; //$NON-NLS-1$
		case "sqrt": return Math::sqrt; //$NON-NLS-1$
		case "abs": return Math::abs; //$NON-NLS-1$
		default: return null;
		}
	}
}
