/*
 * Checked exception that carries an ExceptionLevel next to the usual message and cause; each
 * constructor sets the level, and getLevel returns it unchanged.
 */
package uibk.mtk.exception;

/**
 * Exception mit einer Schwere (ExceptionLevel).
 */
public class ExtendedException extends Exception {

	private final ExceptionLevel level;

	public ExtendedException(ExceptionLevel level) {
		this.level = level;
	}

	public ExtendedException(String s, ExceptionLevel level) {
		super(s);
		this.level = level;
	}

	public ExtendedException(String s, Throwable t, ExceptionLevel level) {
		super(s, t);
		this.level = level;
	}

	public ExtendedException(Throwable t, ExceptionLevel level) {
		super(t);
		this.level = level;
	}

	public ExceptionLevel getLevel() {
		return level;
	}
}
