package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Liefert die Texte aus den Message-Bundles der Pakete.
 */
public final class Messages {

	private Messages() {
	}

	/**
	 * Der Text zum Schluessel key aus dem Bundle bundleName; ein fehlender Schluessel gibt "!key!".
	 */
	public static String getString(String bundleName, String key) {
		try {
			return ResourceBundle.getBundle(bundleName).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
