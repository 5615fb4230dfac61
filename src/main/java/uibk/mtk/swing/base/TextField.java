package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;

/**
 * Einzeiliges Eingabefeld mit der gegebenen Breite in Spalten.
 */
public class TextField extends JTextField {

	private static final String BUNDLE_NAME = "uibk.mtk.swing.base.messages";//$NON-NLS-1$

	public TextField(int columns) {
		super(columns);
	}

	/**
	 * Die Fehlermeldung key des Feldes name, {1} ist arg (Eingabe bzw. Schranke).
	 */
	protected static InputException error(String key, String name, Object arg) {
		return new InputException(MessageFormat.format(Messages.getString(BUNDLE_NAME, key), name,
				String.valueOf(arg)));
	}
}
