package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;

/**
 * Eingabefeld fuer eine Gleitkommazahl zwischen min und max (null: keine Schranke).
 */
public class DoubleTextField extends TextField {

	private final Double min, max;
	/** TRUE: der Wert muss groesser als 0 sein (z.B. eine Toleranz). */
	private final Boolean positive;
	/** Name des Feldes fuer die Fehlermeldungen. */
	private final String name;

	public DoubleTextField(int columns, Double min, Double max, Boolean positive, String name) {
		super(columns);
		this.min = min;
		this.max = max;
		this.positive = positive;
		this.name = name;
	}

	/**
	 * Die Zahl im Feld; eine Eingabe, die keine Zahl ist oder ausserhalb der Schranken liegt, gibt
	 * eine InputException, deren Meldung das Feld nennt.
	 */
	public double getValue() throws InputException {
		double value;
		try {
			value = Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			value = Double.NaN;
		}
		if (Double.isNaN(value)) {
			throw error("DoubleTextField.0", name, getText()); //$NON-NLS-1$
		}
		if (min != null && value < min) {
			throw error("DoubleTextField.1", name, min); //$NON-NLS-1$
		}
		if (max != null && value > max) {
			throw error("DoubleTextField.2", name, max); //$NON-NLS-1$
		}
		if (Boolean.TRUE.equals(positive) && value <= 0) {
			throw error("DoubleTextField.3", name, null); //$NON-NLS-1$
		}
		return value;
	}
}
