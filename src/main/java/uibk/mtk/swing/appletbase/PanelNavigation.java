package uibk.mtk.swing.appletbase;

import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

/**
 * Navigationsleiste: Startseite (nur im Applet), Theorie und Info mit Autor und Copyright.
 */
@SuppressWarnings("removal")
public class PanelNavigation extends MPanel {

	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages";//$NON-NLS-1$

	private final AppletBase applet;
	private final JButton theory = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.1")); //$NON-NLS-1$
	/**
	 * Both strings start empty, so until the setters run the info dialog shows only a line break.
	 */
	private String strcopyright = ""; //$NON-NLS-1$
	private String strauthor = ""; //$NON-NLS-1$
	/** Startseite relativ zur Document-Base des Applets. */
	private String home;

	public PanelNavigation(AppletBase applet) {
		this.applet = applet;
		setLayout(new FlowLayout(FlowLayout.LEFT));

		// Die Startseite laesst sich nur ueber den Applet-Kontext zeigen.
		if (applet.getType() != RunType.JavaApplication) {
			JButton homeButton = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.0")); //$NON-NLS-1$
			homeButton.addActionListener(e -> showHome());
			add(homeButton);
		}
		add(theory);

		JButton info = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.2")); //$NON-NLS-1$
		// The message is built at each press, so setter calls made after construction still show
		// up.
		info.addActionListener(e -> JOptionPane.showMessageDialog(applet, strauthor + "\n" + strcopyright, //$NON-NLS-1$
				Messages.getString(BUNDLE_NAME, "PanelNavigation.3"), JOptionPane.INFORMATION_MESSAGE)); //$NON-NLS-1$
		add(info);
	}

	/**
	 * Resolves home against the applet's document base and asks the applet context to show that
	 * page; any exception goes to the reporter as an error dialog over the applet, with the
	 * default title because the title is null.
	 */
	private void showHome() {
		try {
			applet.getAppletContext().showDocument(new URL(applet.getDocumentBase(), home));
		} catch (Exception e) {
			applet.getReporter().reportException(null, e, applet);
		}
	}

	/**
	 * Hiding and disabling go together, so an applet that turns theory off shows no button at all.
	 */
	public void enableTheoryButton(boolean b) {
		theory.setVisible(b);
		theory.setEnabled(b);
	}

	public void setStrcopyright(String strcopyright) {
		this.strcopyright = strcopyright;
	}

	public void setStrauthor(String strauthor) {
		this.strauthor = strauthor;
	}

	public void setHome(String home) {
		this.home = home;
	}
}
