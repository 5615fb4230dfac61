package uibk.mtk.swing.base;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * JPanel, dessen setEnabled auch alle enthaltenen Komponenten erreicht.
 */
public class MPanel extends JPanel {

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Component c : getComponents()) {
			c.setEnabled(enabled);
		}
	}
}
