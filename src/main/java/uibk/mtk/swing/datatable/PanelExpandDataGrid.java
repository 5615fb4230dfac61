/*
 * Appends a number of empty rows, typed by the user, to a DataTable and keeps the data already in
 * it, so that the table never holds more than maxRows rows in all. Bad input goes to the reporter
 * as an error dialog over parent.
 */
package uibk.mtk.swing.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.swing.appletbase.Reporter;
import uibk.mtk.swing.base.MPanel;

/**
 * Haengt der Tabelle leere Zeilen an, die Daten bleiben; die Tabelle hat hoechstens maxRows Zeilen.
 */
public class PanelExpandDataGrid extends MPanel {

	private final JTextField rows = new JTextField("10", 3);//$NON-NLS-1$

	public PanelExpandDataGrid(final int maxRows, final DataTable table, final Reporter reporter,
			final Component parent) {
		setBorder(BorderFactory.createTitledBorder(PanelCreateDataGrid.getString("PanelExpandDataGrid.0")));//$NON-NLS-1$
		add(new JLabel(PanelCreateDataGrid.getString("PanelExpandDataGrid.1")));//$NON-NLS-1$
		add(rows);
		JButton expand = new JButton(PanelCreateDataGrid.getString("PanelExpandDataGrid.2"));//$NON-NLS-1$
		expand.addActionListener(e -> {
			try {
				// The limit is computed at each press from the current row count: with maxRows 100
				// and 8 rows now, readNumber accepts 1..92, so 93 is refused with a message that
				// names 100 and 8; at 100 rows every input is refused.
				int now = table.getRowCount();
				String message = MessageFormat.format(PanelCreateDataGrid.getString("PanelExpandDataGrid.3"), //$NON-NLS-1$
						maxRows, now);
				table.addRows(PanelCreateDataGrid.readNumber(rows, maxRows - now, message));
			} catch (InputException ex) {
				reporter.reportException(null, ex, parent);
			}
		});
		add(expand);
		// Caps the height at the preferred height, so that a BoxLayout gives the panel no extra
		// height.
		setMaximumSize(new Dimension(2000, getPreferredSize().height));
	}
}
