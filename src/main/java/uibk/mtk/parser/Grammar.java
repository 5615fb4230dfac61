package uibk.mtk.parser;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.function.BinaryOperator;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uibk.mtk.lang.InputException;

/**
 * Rekursiver Abstieg fuer Ausdruecke, gemeinsam fuer den reellen und den komplexen Parser; T ist
 * der Zahlentyp. Ein geparster Ausdruck ist ein Supplier, der bei jedem Aufruf mit den aktuellen
 * Werten der Variablen rechnet.
 * 
 * <pre>
 * expr  := term {('+'|'-') term}
 * term  := unary {('*'|'/') unary}
 * unary := '-' unary | power               (-x^2 = -(x^2))
 * power := atom ['^' unary]                (rechtsassoziativ)
 * atom  := variable | zahl ['i'] | '(' expr ')' | funktion '(' expr ')' | konstante
 * </pre>
 */
public abstract class Grammar<T> {
	private static final Pattern NUMBER = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"); //$NON-NLS-1$
	private static final Pattern NAME = Pattern.compile("[a-zA-Z_]\\w*"); //$NON-NLS-1$

	/** Die laengsten Namen zuerst, damit "x1" vor "x" passt. */
	private final TreeMap<String, Supplier<T>> variables = new TreeMap<>(
			Comparator.comparing(String::length).reversed().thenComparing(Comparator.naturalOrder()));
	private String s;
	private int pos;

	protected abstract T number(double d);

	/** Die Konstante zum Namen (pi, e, beim komplexen Parser auch i), sonst null. */
	protected abstract T constant(String name);

	/** Die Rechenart zu einem der Zeichen + - * / ^. */
	protected abstract BinaryOperator<T> operator(char op);

	/** Die Funktion zum Namen, sonst null. */
	protected abstract UnaryOperator<T> function(String name);

	protected void addVariable(String name, Supplier<T> value) {
		variables.put(name, value);
	}

	public void clearVariables() {
		variables.clear();
	}

	protected synchronized Supplier<T> parse(String input) throws InputException {
		// Leerzeichen fallen weg, so passen auch Namen wie "a(n-1)" woertlich.
		s = input == null ? "" : input.replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
		pos = 0;
		if (s.isEmpty())
			throw new InputException("Kein Ausdruck eingegeben"); //$NON-NLS-1$
		Supplier<T> e = expr();
		if (pos < s.length())
			throw error();
		return e;
	}

	private Supplier<T> expr() throws InputException {
		Supplier<T> e = term();
		while (peek('+') || peek('-'))
			e = combine(s.charAt(pos++), e, term());
		return e;
	}

	private Supplier<T> term() throws InputException {
		Supplier<T> e = unary();
		while (peek('*') || peek('/'))
			e = combine(s.charAt(pos++), e, unary());
		return e;
	}

	private Supplier<T> unary() throws InputException {
		if (!accept('-'))
			return power();
		T zero = number(0);
		return combine('-', () -> zero, unary());
	}

	private Supplier<T> power() throws InputException {
		Supplier<T> e = atom();
		return accept('^') ? combine('^', e, unary()) : e;
	}

	private Supplier<T> atom() throws InputException {
		for (String name : variables.keySet())
			if (s.startsWith(name, pos) && wholeName(name)) {
				pos += name.length();
				return variables.get(name);
			}
		if (accept('(')) {
			Supplier<T> e = expr();
			expect(')');
			return e;
		}
		Matcher m = NUMBER.matcher(s).region(pos, s.length());
		if (m.lookingAt()) {
			pos = m.end();
			T v = number(Double.parseDouble(m.group()));
			T i = constant("i"); //$NON-NLS-1$
			T c = i != null && accept('i') ? operator('*').apply(v, i) : v;
			return () -> c;
		}
		if (!m.usePattern(NAME).lookingAt())
			throw error();
		String name = m.group();
		pos = m.end();
		UnaryOperator<T> f = function(name);
		if (f != null && accept('(')) {
			Supplier<T> arg = expr();
			expect(')');
			return () -> f.apply(arg.get());
		}
		T c = constant(name);
		if (c == null)
			throw new InputException("Unbekannter Name: " + name); //$NON-NLS-1$
		return () -> c;
	}

	/** Der Name steht ganz da, wenn kein Buchstabe oder keine Ziffer ihn fortsetzt. */
	private boolean wholeName(String name) {
		int end = pos + name.length();
		return end == s.length() || !isWordChar(s.charAt(end)) || !isWordChar(name.charAt(name.length() - 1));
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	private Supplier<T> combine(char op, Supplier<T> a, Supplier<T> b) {
		BinaryOperator<T> f = operator(op);
		return () -> f.apply(a.get(), b.get());
	}

	private boolean peek(char c) {
		return pos < s.length() && s.charAt(pos) == c;
	}

	private boolean accept(char c) {
		if (!peek(c))
			return false;
		pos++;
		return true;
	}

	private void expect(char c) throws InputException {
		if (!accept(c))
			throw error();
	}

	private InputException error() {
		return new InputException(pos < s.length() ? "Syntaxfehler bei: " + s.substring(pos) //$NON-NLS-1$
				: "Ausdruck unvollst\u00e4ndig: " + s); //$NON-NLS-1$
	}
}
