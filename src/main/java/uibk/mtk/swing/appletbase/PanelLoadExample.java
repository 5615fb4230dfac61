package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;

import uibk.mtk.swing.base.TitledPanel;

/**
 * Auswahl eines Beispiels: der Knopf fuehrt fuer den gewaehlten Namen names[i] die Aktion
 * actions[i] aus.
 */
public class PanelLoadExample extends TitledPanel {

	public interface LoadAction {
		void execute(String item);
	}

	public PanelLoadExample(String title, String buttonText, final String[] names, final LoadAction[] actions) {
		super(title);
		setLayout(new BorderLayout(5, 0));

		final JComboBox<String> combo = new JComboBox<String>(names);
		JButton load = new JButton(buttonText);
		load.addActionListener(e -> {
			int i = combo.getSelectedIndex();
			actions[i].execute(names[i]);
		});
		add(combo, BorderLayout.CENTER);
		add(load, BorderLayout.EAST);
		// Nicht hoeher als noetig, wenn ein BoxLayout Platz verteilt.
		setMaximumSize(new Dimension(10000, getPreferredSize().height));
	}
}
