package uibk.mtk.lang;

import javax.swing.JPanel;

/**
 * Basis aller Zeichenflaechen, die ein Applet als Plot anzeigt.
 */
public class MathPanel extends JPanel {
}
