package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * Einzeiliges Eingabefeld mit der gegebenen Breite in Spalten.
 */
public class TextField extends JTextField {

	public TextField(int columns) {
		super(columns);
	}
}
