package uibk.mtk.swing.base;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * MPanel mit einem Rahmen, der den Titel traegt; ohne eigenes Layout fuellt der Inhalt den Rahmen.
 */
public class TitledPanel extends MPanel {

	public TitledPanel(String title) {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
