package uibk.mtk.lang;

/**
 * Fehlerhafte Eingabe, z.B. ein Ausdruck, der sich nicht parsen laesst.
 */
public class InputException extends Exception {

	public InputException(String message) {
		super(message);
	}
}
