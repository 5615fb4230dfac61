package uibk.mtk.swing.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;

import uibk.mtk.lang.InputException;
import uibk.mtk.swing.appletbase.Reporter;
import uibk.mtk.swing.base.MPanel;

/**
 * Speichert die Tabelle in eine Textdatei und laedt sie daraus. Die Datei hat in der ersten Zeile
 * die Spaltenbezeichnungen, dann je Tabellenzeile eine Zeile; die Zellen sind durch Tabulatoren
 * getrennt (leere Zellen bleiben leer).
 */
public class PannelFileIO extends MPanel {

	private final DataTable table;
	private final JFileChooser chooser = new JFileChooser();

	public PannelFileIO(DataTable table, final Reporter reporter, final Component parent) {
		this.table = table;
		setBorder(BorderFactory.createTitledBorder(PanelCreateDataGrid.getString("PannelFileIO.0")));//$NON-NLS-1$
		JButton load = new JButton(PanelCreateDataGrid.getString("PannelFileIO.1"));//$NON-NLS-1$
		load.addActionListener(e -> {
			if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
				try {
					load(chooser.getSelectedFile());
				} catch (InputException ex) {
					reporter.reportException(null, ex, parent);
				}
			}
		});
		add(load);
		JButton save = new JButton(PanelCreateDataGrid.getString("PannelFileIO.2"));//$NON-NLS-1$
		save.addActionListener(e -> {
			if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
				try {
					save(chooser.getSelectedFile());
				} catch (InputException ex) {
					reporter.reportException(null, ex, parent);
				}
			}
		});
		add(save);
		setMaximumSize(new Dimension(2000, getPreferredSize().height));
	}

	/**
	 * Schreibt die Tabelle in die Datei file.
	 */
	void save(File file) throws InputException {
		table.commitEdit();
		List<String> lines = new ArrayList<String>();
		for (int r = -1; r < table.getRowCount(); r++) {
			StringBuilder line = new StringBuilder();
			for (int c = 1; c < table.getColumnCount(); c++) {
				if (c > 1) {
					line.append('\t');
				}
				// Zeile -1: die Spaltenbezeichnungen
				line.append(r < 0 ? table.getColumnName(c) : table.getCell(r, c));
			}
			lines.add(line.toString());
		}
		try {
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			throw new InputException(MessageFormat.format(PanelCreateDataGrid.getString("PannelFileIO.6"), file));//$NON-NLS-1$
		}
	}

	/**
	 * Laedt die Tabelle aus der Datei file; eine Zelle, die weder leer noch eine Zahl ist, gibt eine
	 * InputException, die Datei, Zeile und Spalte nennt.
	 */
	void load(File file) throws InputException {
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath());
		} catch (IOException e) {
			throw new InputException(MessageFormat.format(PanelCreateDataGrid.getString("PannelFileIO.3"), file));//$NON-NLS-1$
		}
		if (lines.isEmpty()) {
			throw new InputException(MessageFormat.format(PanelCreateDataGrid.getString("PannelFileIO.4"), file));//$NON-NLS-1$
		}
		String[] labels = lines.get(0).split("\t");//$NON-NLS-1$
		String[][] cells = new String[lines.size() - 1][labels.length];
		for (int r = 0; r < cells.length; r++) {
			String[] line = lines.get(r + 1).split("\t");//$NON-NLS-1$
			for (int c = 0; c < line.length && c < labels.length; c++) {
				if (line[c].trim().isEmpty()) {
					continue; // leere Zelle
				}
				try {
					Double.parseDouble(line[c]);
				} catch (NumberFormatException e) {
					throw new InputException(MessageFormat.format(PanelCreateDataGrid.getString("PannelFileIO.5"), //$NON-NLS-1$
							file, r + 2, c + 1, line[c]));
				}
				cells[r][c] = line[c];
			}
		}
		table.setCells(cells, labels);
		table.setColumnWidthFromLabels();
	}
}
