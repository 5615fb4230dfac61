package uibk.mtk.parser.complexparser;

import org.apache.commons.math3.complex.Complex;

/**
 * Eine benannte komplexe Variable, deren aktuellen Wert die Ausdruecke beim Auswerten lesen.
 */
public class Variable {
	private final String name;
	private Complex value = Complex.ZERO;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(Complex value) {
		this.value = value;
	}

	public Complex getValue() {
		return value;
	}
}
