package uibk.mtk.swing.appletbase;

/**
 * Wie das Programm laeuft: als Applet im Browser (Vorgabe) oder als Java-Anwendung.
 */
public enum RunType {
	Applet, JavaApplication
}
