package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * Basis der Applets: oben die Navigationsleiste, darunter links der Hauptbereich und rechts der
 * Steuerbereich. Mit runmain laeuft ein Applet auch als Java-Anwendung.
 */
@SuppressWarnings("removal")
public class AppletBase extends JApplet {

	/** Mindestbreite des Steuerbereichs in Pixeln. */
	private static final int CONTROL_WIDTH = 330;

	protected PanelNavigation panelnav;

	private final Reporter reporter = new Reporter();
	private RunType type = RunType.Applet;
	private final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	@Override
	public void init() {
		initComponents();
	}

	/**
	 * Baut das Fenster auf; Unterklassen rufen zuerst super.initComponents() und setzen dann
	 * Haupt- und Steuerbereich.
	 */
	protected void initComponents() {
		panelnav = new PanelNavigation(this);
		// Der Hauptbereich bekommt den zusaetzlichen Platz, der Steuerbereich behaelt seine Breite.
		split.setResizeWeight(1.0);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panelnav, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
	}

	public void setMainPanel(Component c) {
		split.setLeftComponent(c);
	}

	public void setControlPanel(Component c) {
		Dimension d = c.getPreferredSize();
		d.width = Math.max(CONTROL_WIDTH, d.width);
		// Der Teiler schiebt den Steuerbereich nicht unter seine bevorzugte Breite.
		c.setPreferredSize(d);
		c.setMinimumSize(new Dimension(d.width, 0));
		split.setRightComponent(c);
	}

	public Reporter getReporter() {
		return reporter;
	}

	public RunType getType() {
		return type;
	}

	/**
	 * Startet das Applet als Java-Anwendung in einem Fenster mit dem Titel title, das beim
	 * Schliessen das Programm beendet.
	 */
	public static JFrame runmain(AppletBase applet, String title) {
		applet.type = RunType.JavaApplication;
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		applet.init();
		frame.setSize(1000, 700);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		return frame;
	}
}
