/*
 * Supplies complex arithmetic to the shared recursive-descent grammar, mapping numbers to real
 * Complex values and mapping constants, operator characters and one-argument functions to Apache
 * Commons Math Complex. Variables are registered as getters, so a parsed Expr sees later setValue
 * calls.
 */
package uibk.mtk.parser.complexparser;

import java.util.function.BinaryOperator;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.commons.math3.complex.Complex;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.Grammar;

/**
 * Parser fuer komplexe Ausdruecke; imaginaere Zahlen schreibt man wie 1i (oder i).
 */
public class Parser extends Grammar<Complex> {

	public void addVariable(Variable v) {
		addVariable(v.getName(), v::getValue);
	}

	public Expr parseString(String s) throws InputException {
		Supplier<Complex> e = parse(s);
		return e::get;
	}

	@Override
	protected Complex number(double d) {
		return new Complex(d);
	}

	@Override
	protected Complex constant(String name) {
		switch (name) {
		case "pi": //$NON-NLS-1$
			return new Complex(Math.PI);
		case "e": //$NON-NLS-1$
			return new Complex(Math.E);
		// Because i is non-null here, the grammar also reads a number followed by i, so 2i becomes
		// 2 times i.
		case "i": //$NON-NLS-1$
			return Complex.I;
		default:
			return null;
		}
	}

	@Override
	protected BinaryOperator<Complex> operator(char op) {
		switch (op) {
		case '+':
			return Complex::add;
		case '-':
			return Complex::subtract;
		case '*':
			return Complex::multiply;
		case '/':
			return Complex::divide;
		default:
			// Any character other than + - * / selects pow; the grammar only passes ^ here.
			return Complex::pow;
		}
	}

	@Override
	protected UnaryOperator<Complex> function(String name) {
		switch (name) {
		case "sin": return Complex::sin; //$NON-NLS-1$
		case "cos": return Complex::cos; //$NON-NLS-1$
		case "tan": return Complex::tan; //$NON-NLS-1$
		case "asin": return Complex::asin; //$NON-NLS-1$
		case "acos": return Complex::acos; //$NON-NLS-1$
		case "atan": return Complex::atan; //$NON-NLS-1$
		case "sinh": return Complex::sinh; //$NON-NLS-1$
		case "cosh": return Complex::cosh; //$NON-NLS-1$
		case "tanh": return Complex::tanh; //$NON-NLS-1$
		case "exp": return Complex::exp; //$NON-NLS-1$
		case "log": return Complex::log; //$NON-NLS-1$
		case "sqrt": return Complex::sqrt; //$NON-NLS-1$
		// Gives the modulus as a complex value with zero imaginary part; for example, 3+4i gives
		// 5.
		case "abs": return z -> new Complex(z.abs()); //$NON-NLS-1$
		// Returning null tells the grammar the name is no function, so it then tries the name as a
		// constant.
		default: return null;
		}
	}
}
