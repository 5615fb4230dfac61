package uibk.mtk.swing.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.Reporter;
import uibk.mtk.swing.base.MPanel;

/**
 * Gibt der Tabelle ein leeres Gitter mit der eingegebenen Zahl von Zeilen und Spalten (x1..xN).
 */
public class PanelCreateDataGrid extends MPanel {

	private final JTextField rows = new JTextField("10", 3);//$NON-NLS-1$
	private final JTextField cols = new JTextField("2", 3);//$NON-NLS-1$

	public PanelCreateDataGrid(final int maxRows, final int maxCols, final DataTable table,
			final Reporter reporter, final Component parent) {
		setBorder(BorderFactory.createTitledBorder(getString("PanelCreateDataGrid.0")));//$NON-NLS-1$
		final String rowsName = getString("PanelCreateDataGrid.1");//$NON-NLS-1$
		final String colsName = getString("PanelCreateDataGrid.2");//$NON-NLS-1$
		add(new JLabel(rowsName));
		add(rows);
		add(new JLabel(colsName));
		add(cols);
		JButton create = new JButton(getString("PanelCreateDataGrid.3"));//$NON-NLS-1$
		create.addActionListener(e -> {
			try {
				String message = getString("PanelCreateDataGrid.4");//$NON-NLS-1$
				int r = readNumber(rows, maxRows, MessageFormat.format(message, rowsName, maxRows));
				int c = readNumber(cols, maxCols, MessageFormat.format(message, colsName, maxCols));
				table.createGrid(r, c);
			} catch (InputException ex) {
				reporter.reportException(null, ex, parent);
			}
		});
		add(create);
		setMaximumSize(new Dimension(2000, getPreferredSize().height));
	}

	/**
	 * Die ganze Zahl im Feld field; ist sie keine Zahl oder nicht in 1..max, gibt es eine
	 * InputException mit der Meldung message.
	 */
	static int readNumber(JTextField field, int max, String message) throws InputException {
		try {
			int n = Integer.parseInt(field.getText().trim());
			if (n >= 1 && n <= max) {
				return n;
			}
		} catch (NumberFormatException e) {
			// wie eine Zahl ausserhalb des Bereichs
		}
		throw new InputException(message);
	}

	static String getString(String key) {
		return Messages.getString(DataTable.BUNDLE_NAME, key);
	}
}
