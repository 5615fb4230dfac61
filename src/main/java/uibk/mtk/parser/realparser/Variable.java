package uibk.mtk.parser.realparser;

/**
 * Eine benannte Variable, deren aktuellen Wert die Ausdruecke beim Auswerten lesen.
 */
public class Variable {
	private final String name;
	private double value;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
