package uibk.mtk.swing.appletbase;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Zeigt dem Benutzer die Fehler, die das Programm abfaengt, in einem Fehlerdialog.
 */
public class Reporter {

	/**
	 * Zeigt die Meldung von e (ohne Meldung: ihre Klasse) in einem Dialog ueber parent; title null
	 * gibt den Titel "Fehler".
	 */
	public void reportException(String title, Exception e, Component parent) {
		String message = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
		JOptionPane.showMessageDialog(parent, message, title != null ? title : "Fehler", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
	}
}
