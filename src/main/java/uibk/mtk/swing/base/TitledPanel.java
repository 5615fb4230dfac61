package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * MPanel mit einem Rahmen, der den Titel traegt.
 */
public class TitledPanel extends MPanel {

	public TitledPanel(String title) {
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
