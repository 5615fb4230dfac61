package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;

/**
 * Eingabefeld fuer eine ganze Zahl zwischen min und max (null: keine Schranke).
 */
public class IntegerTextField extends TextField {

	private final Integer min, max;
	/** Name des Feldes fuer die Fehlermeldungen. */
	private final String name;

	public IntegerTextField(int columns, Integer min, Integer max, String name) {
		super(columns);
		this.min = min;
		this.max = max;
		this.name = name;
	}

	/**
	 * Die Zahl im Feld; eine Eingabe, die keine ganze Zahl ist oder ausserhalb der Schranken liegt,
	 * gibt eine InputException, deren Meldung das Feld nennt.
	 */
	public int getValue() throws InputException {
		int value;
		try {
			value = Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			throw error("IntegerTextField.0", name, getText()); //$NON-NLS-1$
		}
		if (min != null && value < min) {
			throw error("IntegerTextField.1", name, min); //$NON-NLS-1$
		}
		if (max != null && value > max) {
			throw error("IntegerTextField.2", name, max); //$NON-NLS-1$
		}
		return value;
	}
}
