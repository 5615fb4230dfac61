package uibk.mtk.math.functions;

/**
 * Die Kurve hat an der Stelle einen singulaeren Punkt (Geschwindigkeit 0).
 */
public class SingularPointException extends Exception {

	public SingularPointException(String message) {
		super(message);
	}
}
