package uibk.mtk.swing.datatable;

import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;

/**
 * Tabelle fuer die Daten. Spalte 0 zeigt die Zeilennummern (1..n) und ist keine Datenspalte; die
 * Datenspalten folgen, mit ihren Bezeichnungen im Kopf. Die Zellen werden eingetippt oder mit
 * Strg+V aus der Zwischenablage eingefuegt (Zeilen einer Tabellenkalkulation, ab der gewaehlten
 * Zelle).
 */
public class DataTable extends JTable {

	static final String BUNDLE_NAME = "uibk.mtk.swing.datatable.messages";//$NON-NLS-1$

	// Spalte 0 liefert die Zeilennummer und ist nicht editierbar.
	private final DefaultTableModel model = new DefaultTableModel() {
		@Override
		public Object getValueAt(int row, int column) {
			return column == 0 ? Integer.valueOf(row + 1) : super.getValueAt(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column > 0;
		}
	};

	public DataTable() {
		setModel(model);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setCellSelectionEnabled(true);
		// Die Reihenfolge der Spalten ist die der Daten.
		getTableHeader().setReorderingAllowed(false);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);//$NON-NLS-1$
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), "paste");//$NON-NLS-1$
		getActionMap().put("paste", new AbstractAction() {//$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				paste();
			}
		});
		cleardata();
	}

	/**
	 * Die Datenspalten als double[Spalte][Zeile]. Zeilen, deren Zellen alle leer sind, werden
	 * uebergangen. Ohne Zeilen oder ohne Datenspalten: null.
	 *
	 * @throws InputException
	 *             eine Zelle (in einer nicht leeren Zeile) ist keine Zahl; die Meldung nennt Zeile
	 *             und Spalte
	 */
	public double[][] getData() throws Exception {
		commitEdit();
		int cols = getColumnCount() - 1;
		int rows = getRowCount();
		if (cols < 1 || rows < 1) {
			return null;
		}
		double[][] data = new double[cols][rows];
		int n = 0; // Anzahl der gelesenen Zeilen
		for (int r = 0; r < rows; r++) {
			if (isEmptyRow(r)) {
				continue;
			}
			for (int c = 1; c <= cols; c++) {
				try {
					data[c - 1][n] = Double.parseDouble(getCell(r, c));
				} catch (NumberFormatException e) {
					throw new InputException(MessageFormat.format(Messages.getString(BUNDLE_NAME, "DataTable.1"), //$NON-NLS-1$
							r + 1, c, getColumnName(c), getCell(r, c)));
				}
			}
			n++;
		}
		for (int c = 0; c < cols; c++) {
			data[c] = Arrays.copyOf(data[c], n);
		}
		return data;
	}

	/**
	 * Setzt die Tabelle auf die Daten data[Spalte][Zeile] mit den Spaltenbezeichnungen labels.
	 */
	public void setData(double[][] data, String[] labels) {
		int rows = data.length == 0 ? 0 : data[0].length;
		String[][] cells = new String[rows][labels.length];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < labels.length; c++) {
				cells[r][c] = String.valueOf(data[c][r]);
			}
		}
		setCells(cells, labels);
	}

	/**
	 * Macht jede Datenspalte so breit, dass ihre Bezeichnung ganz zu sehen ist.
	 */
	public void setColumnWidthFromLabels() {
		FontMetrics fm = getTableHeader().getFontMetrics(getTableHeader().getFont());
		for (int c = 1; c < getColumnCount(); c++) {
			TableColumn column = getColumnModel().getColumn(c);
			column.setPreferredWidth(Math.max(column.getPreferredWidth(), fm.stringWidth(getColumnName(c)) + 20));
		}
	}

	/**
	 * Leert die Tabelle: keine Zeilen, nur die Spalte der Zeilennummern.
	 */
	public void cleardata() {
		setCells(new String[0][0], new String[0]);
	}

	/**
	 * Ein leeres Gitter mit rows Zeilen und cols Datenspalten x1..xcols.
	 */
	void createGrid(int rows, int cols) {
		String[] labels = new String[cols];
		for (int c = 0; c < cols; c++) {
			labels[c] = "x" + (c + 1);//$NON-NLS-1$
		}
		setCells(new String[rows][cols], labels);
	}

	/**
	 * Haengt n leere Zeilen an; die Daten bleiben.
	 */
	void addRows(int n) {
		for (int i = 0; i < n; i++) {
			model.addRow(new Object[getColumnCount()]);
		}
	}

	/**
	 * Setzt die Tabelle auf die Zellen cells[Zeile][Datenspalte] (null: leer) mit den
	 * Spaltenbezeichnungen labels.
	 */
	void setCells(String[][] cells, String[] labels) {
		// Sonst schriebe das Beenden der Eingabe den alten Wert in die neue Tabelle.
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		Object[] header = new Object[labels.length + 1];
		header[0] = Messages.getString(BUNDLE_NAME, "DataTable.0");//$NON-NLS-1$
		System.arraycopy(labels, 0, header, 1, labels.length);
		Object[][] rows = new Object[cells.length][labels.length + 1];
		for (int r = 0; r < cells.length; r++) {
			System.arraycopy(cells[r], 0, rows[r], 1, labels.length);
		}
		model.setDataVector(rows, header);
		getColumnModel().getColumn(0).setPreferredWidth(40);
	}

	/**
	 * Uebernimmt eine Eingabe, die gerade in einer Zelle laeuft.
	 */
	void commitEdit() {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Der Text der Zelle ohne Leerzeichen am Rand; eine leere Zelle gibt "".
	 */
	String getCell(int row, int column) {
		Object value = getValueAt(row, column);
		return value == null ? "" : value.toString().trim();//$NON-NLS-1$
	}

	private boolean isEmptyRow(int row) {
		for (int c = 1; c < getColumnCount(); c++) {
			if (!getCell(row, c).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Fuegt den Text der Zwischenablage ab der gewaehlten Zelle ein (ohne Auswahl: erste Zeile,
	 * erste Datenspalte): Zeilen getrennt durch Zeilenumbrueche, Zellen durch Tabulatoren oder
	 * Leerzeichen. Was ueber die Tabelle hinausgeht, faellt weg.
	 */
	private void paste() {
		String text;
		try {
			text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return; // kein Text in der Zwischenablage
		}
		commitEdit();
		int row0 = Math.max(getSelectedRow(), 0);
		int col0 = Math.max(getSelectedColumn(), 1);
		String[] lines = text.split("\n");//$NON-NLS-1$
		for (int i = 0; i < lines.length && row0 + i < getRowCount(); i++) {
			String[] cells = lines[i].trim().split("\\s+");//$NON-NLS-1$
			for (int j = 0; j < cells.length && col0 + j < getColumnCount(); j++) {
				setValueAt(cells[j], row0 + i, col0 + j);
			}
		}
	}
}
