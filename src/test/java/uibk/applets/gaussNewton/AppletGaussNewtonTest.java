/*
 * Drives the Gauss-Newton window end to end: each test starts it through main, finds components by
 * type or by button text in the Swing tree, and works them on the event thread. A press is queued,
 * the event thread is drained, and then any open dialog is read and closed, so each check gets
 * either the dialog's message or null. Expected texts come from the resource bundles, so the
 * assertions follow the current translations. The frame is disposed after each test, so no window
 * carries over into the next one.
 */
package uibk.applets.gaussNewton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.DoubleTextField;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.datatable.DataTable;
import uibk.mtk.swing.datatable.PanelCreateDataGrid;
import uibk.mtk.swing.datatable.PanelExpandDataGrid;
import uibk.mtk.swing.datatable.PannelFileIO;

/**
 * The window's jobs, through the program as main() starts it, pressing its buttons.
 */
public class AppletGaussNewtonTest {

	private JFrame frame;
	private DataTable table;
	private Report report;

	private static String text(String key) {
		return Messages.getString(AppletGaussNewton.BUNDLE_NAME, key);
	}

	private interface Action {
		void run() throws Exception;
	}

	/**
	 * Runs a on the event dispatch thread and waits for it; a checked exception is wrapped, and
	 * invokeAndWait rethrows it as an InvocationTargetException, so the test fails.
	 */
	private static void onEdt(Action a) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				a.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Before
	public void start() throws Exception {
		onEdt(() -> AppletGaussNewton.main(new String[0]));
		Frame[] frames = Frame.getFrames();
		// The last frame in the list is taken to be the one main has just opened.
		frame = (JFrame) frames[frames.length - 1];
		table = find(frame, DataTable.class, 0);
		report = find(frame, Report.class, 0);
	}

	@After
	public void stop() throws Exception {
		onEdt(frame::dispose);
	}

	/**
	 * Depth-first, with the parent before its children, so the index i passed to find follows the
	 * order of the component tree.
	 */
	private static <T> List<T> all(Component c, Class<T> type) {
		List<T> ret = new ArrayList<T>();
		if (type.isInstance(c)) {
			ret.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				ret.addAll(all(child, type));
			}
		}
		return ret;
	}

	private static <T> T find(Component c, Class<T> type, int i) {
		return all(c, type).get(i);
	}

	private static AbstractButton button(Component c, String label) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (label.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The dialog that is open now, or null. */
	private static JDialog openDialog() {
		// Both file choosers and option panes are shown in a JDialog, so one search serves both.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/**
	 * Presses b as a user does and waits for it; returns the message of the dialog that it opened
	 * (and closes it), or null.
	 */
	private static String press(AbstractButton b) throws Exception {
		// invokeLater rather than invokeAndWait: a modal dialog opened by the click would block
		// invokeAndWait until the dialog closed.
		SwingUtilities.invokeLater(b::doClick);
		return closeDialog();
	}

	/** Waits for the event thread; returns the message of the open dialog and closes it, or null. */
	private static String closeDialog() throws Exception {
		// The empty task returns once the queued click has run; a modal dialog keeps dispatching
		// events in its own loop, so this wait does not hang on it.
		onEdt(() -> {
		});
		JDialog d = openDialog();
		if (d == null) {
			return null;
		}
		// Reads the first option pane in the dialog; String.valueOf turns a message that is not a
		// String into text.
		String message = String.valueOf(find(d, JOptionPane.class, 0).getMessage());
		onEdt(d::dispose);
		return message;
	}

	private static void type(JTextField field, String s) throws Exception {
		onEdt(() -> field.setText(s));
	}

	private AbstractButton step() {
		return button(frame, text("PanelCommand.0"));
	}

	private AbstractButton solve() {
		return button(frame, text("PanelCommand.2"));
	}

	private void loadExample(String key) throws Exception {
		PanelDataExamples examples = find(frame, PanelDataExamples.class, 0);
		// An empty key selects the blank entry, which empties the table (see examplesLoad).
		onEdt(() -> find(examples, JComboBox.class, 0).setSelectedItem(key.isEmpty() ? "" : text(key)));
		assertNull(press(button(examples, text("PanelDataExamples.1"))));
	}

	private String takeOver(PanelModel model) throws Exception {
		return press(button(model, text("PanelInput.13")));
	}

	/** Fields of the 1D model: dependent variable, model, parameters, start values. */
	private List<JTextField> fields1D() {
		return all(find(frame, PanelModel_1D.class, 0), JTextField.class);
	}

	private void createGrid(String rows, String cols, String expectedError) throws Exception {
		PanelCreateDataGrid panel = find(frame, PanelCreateDataGrid.class, 0);
		type(find(panel, JTextField.class, 0), rows);
		type(find(panel, JTextField.class, 1), cols);
		String error = press(find(panel, JButton.class, 0));
		// With expectedError null no dialog may appear; otherwise the message must contain it. The
		// message itself is the text shown on failure.
		assertTrue(error, expectedError == null ? error == null : error.contains(expectedError));
	}

	private void typeCell(int row, int col, String s) throws Exception {
		onEdt(() -> {
			// Opening the editor, setting its text and stopping the edit takes the same path as
			// typing and pressing Enter, so the value reaches the model.
			table.editCellAt(row, col);
			((JTextField) table.getEditorComponent()).setText(s);
			table.getCellEditor().stopCellEditing(); // Enter
		});
	}

	private void choosePlot(String key) throws Exception {
		assertNull(press(button(frame, text(key))));
	}

	/** What the plot tab shows: a MathPanel2D, or the hint label. */
	private Component plot() {
		JTabbedPane tabs = find(frame, JTabbedPane.class, 0);
		// Tab 1 is the plot tab; its first child is either a MathPanel2D or the hint label.
		return ((Container) tabs.getComponentAt(1)).getComponent(0);
	}

	/** The values of the last "t: [..]" line of the report. */
	private double[] lastT() {
		String r = report.getText();
		// Parses the most recent step: lastIndexOf finds the last "t: [", and +4 skips it; "t:
		// [2.0, 0.5]" gives {2.0, 0.5}.
		String line = r.substring(r.lastIndexOf("t: [") + 4);
		String[] parts = line.substring(0, line.indexOf(']')).split(",");
		double[] t = new double[parts.length];
		for (int i = 0; i < t.length; i++) {
			t[i] = Double.parseDouble(parts[i].trim());
		}
		return t;
	}

	private static int count(String s, String part) {
		// The limit -1 keeps trailing empty pieces, so a match at the end still counts: "a--it:
		// b--it: " splits into 3 pieces, which gives 2.
		return s.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startShowsWindow() throws Exception {
		assertEquals(text("AppletRegressionNL.1"), frame.getTitle());
		JTabbedPane mainTabs = find(frame, JTabbedPane.class, 0);
		assertEquals(text("AppletRegressionNL.5"), mainTabs.getTitleAt(0));
		assertEquals(text("AppletRegressionNL.7"), mainTabs.getTitleAt(1));
		assertEquals(text("AppletRegressionNL.9"), mainTabs.getTitleAt(2));
		PanelCommand command = find(frame, PanelCommand.class, 0);
		JTabbedPane commandTabs = find(command, JTabbedPane.class, 0);
		assertEquals(text("PanelCommand.14"), commandTabs.getTitleAt(0));
		assertEquals(text("PanelCommand.10"), commandTabs.getTitleAt(1));
		assertEquals(text("PanelCommand.12"), commandTabs.getTitleAt(2));
		assertEquals(text("AppletRegressionNL.11"), ((JLabel) plot()).getText());
		for (AbstractButton b : all(frame, JButton.class)) {
			if (b.getText().equals(text("PanelCommand.0")) || b.getText().equals(text("PanelCommand.2"))) {
				assertFalse(b.isEnabled());
			}
		}
		// the nD model starts with one equation field (beside parameters and start values)
		assertEquals(3, all(find(frame, PanelModel_nD.class, 0), JTextField.class).size());
		// The info button belongs to the navigation bar, so its label comes from the appletbase
		// bundle.
		String info = press(button(frame, Messages.getString("uibk.mtk.swing.appletbase.messages", "PanelNavigation.2")));
		assertTrue(info, info.contains(text("AppletRegressionNL.2")) && info.contains(text("AppletRegressionNL.3")));
	}

	@Test
	public void examplesLoad() throws Exception {
		loadExample("ExampleData.0");
		assertEquals(44, table.getRowCount());
		assertEquals(text("ExampleData.1"), table.getColumnName(1));
		assertEquals(text("ExampleData.2"), table.getColumnName(2));
		// getData is indexed [column][row], so [0][0] is the first row of the first data column.
		assertEquals(73, table.getData()[0][0], 0);
		List<JTextField> f = fields1D();
		assertEquals("x1", f.get(0).getText());
		assertEquals("t*x2", f.get(1).getText());
		assertEquals("t", f.get(2).getText());
		assertEquals("0.1", f.get(3).getText());
		assertEquals("1.0E-9", find(frame, DoubleTextField.class, 0).getText());
		assertEquals("90", find(frame, IntegerTextField.class, 0).getText());

		loadExample("ExampleData.7");
		assertEquals("1.0E-5", find(frame, DoubleTextField.class, 0).getText());
		PanelModel_nD nD = find(frame, PanelModel_nD.class, 0);
		assertTrue(nD.isShowing());
		assertEquals(3, nD.getFunction().length);
		assertEquals("a,b,c,X,Y,Z,t", all(nD, JTextField.class).get(3).getText());

		loadExample("");
		// With the blank example the table has no rows or no data columns, so getData returns
		// null.
		assertNull(table.getData());
	}

	@Test
	public void newGrid() throws Exception {
		createGrid("5", "2", null);
		assertEquals(5, table.getRowCount());
		assertEquals(3, table.getColumnCount());
		assertEquals("x2", table.getColumnName(2));
		// Each refused entry is expected to yield a message that names the bound it broke: 1 for a
		// count that is too small or not a number, 100 for rows, 20 for columns. The grid keeps
		// its 5 rows throughout.
		createGrid("0", "2", "1");
		createGrid("101", "2", "100");
		createGrid("5", "21", "20");
		createGrid("abc", "2", "1");
		assertEquals(5, table.getRowCount());
	}

	@Test
	public void expandGrid() throws Exception {
		createGrid("5", "2", null);
		typeCell(4, 2, "7.5");
		PanelExpandDataGrid panel = find(frame, PanelExpandDataGrid.class, 0);
		type(find(panel, JTextField.class, 0), "3");
		assertNull(press(find(panel, JButton.class, 0)));
		assertEquals(8, table.getRowCount());
		// The old row keeps the typed value, which the model stores as the string "7.5".
		assertEquals("7.5", table.getValueAt(4, 2));
		type(find(panel, JTextField.class, 0), "93");
		// 8 rows plus 93 exceeds 100; the message names the limit, and the table stays at 8 rows.
		assertTrue(press(find(panel, JButton.class, 0)).contains("100"));
		assertEquals(8, table.getRowCount());
	}

	/** Chooses file in the file dialog that b opens; returns the message of an error dialog. */
	private String chooseFile(AbstractButton b, File file) throws Exception {
		// The click opens a modal file dialog; after the drain, the chooser inside it is approved
		// on the event thread, and closeDialog then collects any error that loading or saving
		// raised.
		SwingUtilities.invokeLater(b::doClick);
		onEdt(() -> {
		});
		JFileChooser chooser = find(openDialog(), JFileChooser.class, 0);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		return closeDialog();
	}

	@Test
	public void saveAndLoadFile() throws Exception {
		loadExample("ExampleData.3");
		double[][] data = table.getData();
		File file = File.createTempFile("daten", ".txt");
		file.deleteOnExit();
		PannelFileIO io = find(frame, PannelFileIO.class, 0);
		List<JButton> buttons = all(io, JButton.class);
		// In PannelFileIO, load is added first and save second, so index 1 saves and index 0
		// loads.
		assertNull(chooseFile(buttons.get(1), file));
		// The table is emptied first, so the comparison below proves that the data came from the
		// file.
		loadExample("");
		assertNull(chooseFile(buttons.get(0), file));
		assertEquals("alpha [x3]", table.getColumnName(3));
		for (int c = 0; c < data.length; c++) {
			assertArrayEquals(data[c], table.getData()[c], 0);
		}
		Files.write(file.toPath(), "x1\nabc\n".getBytes());
		// The file holds header x1 and a cell "abc"; the load error must quote that cell.
		assertTrue(chooseFile(buttons.get(0), file).contains("abc"));
	}

	@Test
	public void enterAndPasteData() throws Exception {
		createGrid("5", "2", null);
		typeCell(0, 1, "1");
		typeCell(0, 2, "2.5");
		// Two tab-separated rows, pasted from the selected cell (row 1, column 1) into rows 1 and
		// 2. Rows 3 and 4 stay empty and getData skips them, which leaves 3 values per column.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("2\t4.5\n3\t6.5\n"), null);
		onEdt(() -> {
			table.changeSelection(1, 1, false, false);
			// Sends Ctrl+V as a key press to the table, so that its paste binding runs.
			table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
					KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED));
		});
		double[][] data = table.getData();
		assertArrayEquals(new double[] { 1, 2, 3 }, data[0], 0);
		assertArrayEquals(new double[] { 2.5, 4.5, 6.5 }, data[1], 0);
		// the take-over button reads them into the model: x2 = 2*x1 + 0.5
		List<JTextField> f = fields1D();
		type(f.get(0), "x2");
		type(f.get(1), "a*x1+b");
		type(f.get(2), "a,b");
		type(f.get(3), "1,1");
		assertNull(takeOver(find(frame, PanelModel_1D.class, 0)));
		assertNull(press(step()));
		// The model is linear in a and b and fits the three points exactly, so a single
		// Gauss-Newton step from (1,1) lands on (2, 0.5).
		assertArrayEquals(new double[] { 2, 0.5 }, lastT(), 1e-6);

		// "1,2x" is not a number; it sits at table row 3, data column 2, which the message reports
		// as Zeile 3 and Spalte 2.
		typeCell(2, 2, "1,2x");
		String error = takeOver(find(frame, PanelModel_1D.class, 0));
		assertTrue(error, error.contains("1,2x") && error.contains("Zeile 3") && error.contains("Spalte 2"));
	}

	@Test
	public void oneDimensionalModel() throws Exception {
		loadExample("ExampleData.0");
		PanelModel_1D model = find(frame, PanelModel_1D.class, 0);
		List<JTextField> f = fields1D();
		type(f.get(0), "x3");
		assertEquals(text("PanelInput.20"), takeOver(model));
		type(f.get(0), "x1");
		type(f.get(3), "0.1,2");
		// Two start values are given for the one parameter t, and the take-over is expected to
		// show message PanelInput.22.
		assertEquals(text("PanelInput.22"), takeOver(model));
		type(f.get(3), "0.1");
		onEdt(() -> report.setText("old"));
		assertNull(takeOver(model));
		// A successful take-over replaces the old report text with "\n  ".
		assertEquals("\n  ", report.getText());
		assertTrue(step().isEnabled() && solve().isEnabled());
	}

	@Test
	public void systemOfEquations() throws Exception {
		loadExample("ExampleData.6");
		PanelModel_nD model = find(frame, PanelModel_nD.class, 0);
		AbstractButton add = button(model, "Hinzuf\u00fcgen"), remove = button(model, "L\u00f6schen");
		for (int i = 0; i < 3; i++) {
			// Three removals leave a single equation field beside the parameter and start-value
			// fields, which makes 1 + 2 fields.
			press(remove);
		}
		assertEquals(1 + 2, all(model, JTextField.class).size());
		assertNull(press(add));
		type(all(model, JTextField.class).get(1), "t1^2*t2*x1-x3");
		assertNull(takeOver(model));
		assertNull(press(step()));
		// residuals of both equations for every row at the start values (0.6, 0.7)
		double sum = 0;
		for (int x1 = 1; x1 <= 5; x1++) {
			// Recomputes the first residual norm by hand at the start values 0.6 and 0.7: the
			// first residual takes x2 from the table, and the typed equation t1^2*t2*x1 - x3 uses
			// 2*x1 for x3. For x1 = 1 the second residual is 0.252 - 2 = -1.748.
			double r1 = 0.6 * x1 * x1 + 0.49 - table.getData()[1][x1 - 1], r2 = 0.36 * 0.7 * x1 - 2 * x1;
			sum += r1 * r1 + r2 * r2;
		}
		String r = report.getText();
		// Reads the number after "Fx Norm: " up to the end of its line.
		double norm = Double.parseDouble(r.substring(r.indexOf("Fx Norm: ") + 9, r.indexOf("\n", r.indexOf("Fx Norm: "))));
		assertEquals(Math.sqrt(sum), norm, 1e-12);
		assertNull(press(solve()));
		assertArrayEquals(new double[] { 1, 2 }, lastT(), 1e-9);
	}

	@Test
	public void solveFitsWeightOverHeight() throws Exception {
		loadExample("ExampleData.0");
		assertNull(takeOver(find(frame, PanelModel_1D.class, 0)));
		assertNull(press(solve()));
		// weight = t*height is linear in t, so the least-squares value comes out in closed form;
		// the report is expected to list two iterations.
		assertEquals(weightOverHeight(), lastT()[0], 1e-12);
		assertEquals(2, count(report.getText(), "--it: "));
	}

	/** The least-squares t of weight = t * height over the table. */
	private double weightOverHeight() throws Exception {
		double[][] d = table.getData();
		double wh = 0, hh = 0;
		for (int i = 0; i < d[0].length; i++) {
			wh += d[0][i] * d[1][i];
			hh += d[1][i] * d[1][i];
		}
		// Closed form of the least-squares t: the sum of w*h divided by the sum of h*h.
		return wh / hh;
	}

	/** Step without and with line search, max steps, and a line search that fails. */
	@Test(timeout = 60000)
	public void stepBranches() throws Exception {
		loadExample("ExampleData.4");
		PanelModel_1D model = find(frame, PanelModel_1D.class, 0);
		assertNull(takeOver(model));
		assertNull(press(step()));
		String r = report.getText();
		assertTrue(r, r.contains("it: 1") && r.contains("Fx Norm: ") && r.contains("DX NORM: ") && r.contains("t: ["));
		assertFalse(r.contains("fNorm"));

		// A step limit of 3 stops solve after exactly three iterations.
		type(find(frame, IntegerTextField.class, 0), "3");
		assertNull(takeOver(model));
		assertNull(press(solve()));
		assertEquals(3, count(report.getText(), "--it: "));

		// The checkbox turns on the line search; for this example the Armijo-Goldstein condition
		// fails, so after one iteration t stays at (10, 1).
		onEdt(() -> find(frame, JCheckBox.class, 0).setSelected(true));
		assertNull(takeOver(model));
		assertNull(press(solve()));
		r = report.getText();
		assertTrue(r, r.contains("fNorm: ") && r.contains("Lambda: ") && r.endsWith("Armijo-Goldstein Bedingung nicht erf\u00fcllt\n  "));
		assertEquals(1, count(r, "--it: "));
		assertArrayEquals(new double[] { 10, 1 }, lastT(), 0);

		// The full step from t = 1 leaves the model's domain (t < 0); lambda is halved instead.
		loadExample("ExampleData.0");
		type(fields1D().get(1), "sqrt(t)*x2");
		type(fields1D().get(3), "1");
		assertNull(takeOver(model));
		assertNull(press(solve()));
		assertTrue(report.getText().contains("fNorm: NaN\n  Lambda: 0.5\n"));
		// sqrt(t) takes the place of the linear t, so the fitted t is the square of the linear
		// result.
		assertEquals(Math.pow(weightOverHeight(), 2), lastT()[0], 1e-12);
	}

	@Test
	public void optionErrorsNameTheField() throws Exception {
		loadExample("ExampleData.0");
		assertNull(takeOver(find(frame, PanelModel_1D.class, 0)));
		type(find(frame, DoubleTextField.class, 0), "abc");
		// Solve reads the options, and a bad tolerance produces a message that names its field
		// (PanelInput.0). The tolerance is set back to a valid value before the integer field is
		// tested.
		assertTrue(press(solve()).contains(text("PanelInput.0")));
		type(find(frame, DoubleTextField.class, 0), "1e-9");
		type(find(frame, IntegerTextField.class, 0), "2.5");
		assertTrue(press(solve()).contains(text("PanelInput.1")));
	}

	/** The tooltips the plot shows at the pixels of column x. */
	private List<String> tooltipsAt(double x) throws Exception {
		onEdt(() -> {
			// The plot tab is selected and the frame validated, so the panel has a size before
			// pixels are probed.
			find(frame, JTabbedPane.class, 0).setSelectedIndex(1);
			frame.validate();
		});
		MathPanel2D panel = (MathPanel2D) plot();
		Scene2D scene = panel.getScene2d();
		List<String> ret = new ArrayList<String>();
		for (int py = 0; py < panel.getHeight(); py++) {
			// Probes every pixel row in the column at x and keeps each tooltip once, in order from
			// top to bottom.
			String tip = panel.getToolTipText(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, scene.xToPixel(x), py, 0, false));
			if (tip != null && !ret.contains(tip)) {
				ret.add(tip);
			}
		}
		return ret;
	}

	@Test
	public void plotViews() throws Exception {
		loadExample("ExampleData.0");
		assertNull(takeOver(find(frame, PanelModel_1D.class, 0)));
		choosePlot("PanelPlot.0");
		for (int i = 0; i < 3; i++) {
			assertNull(press(step()));
		}
		for (int it = 0; it <= 3; it++) {
			// In this view x is the iteration number, so iterations 0..3 each show a point.
			assertTrue(tooltipsAt(it).get(0).startsWith("(" + it + ".0,"));
		}
		choosePlot("PanelPlot.1");
		// In this view nothing is drawn at iteration 0.
		assertTrue(tooltipsAt(0).isEmpty());
		assertTrue(tooltipsAt(3).get(0).startsWith("(3.0,"));
		choosePlot("PanelPlot.2");
		// resting on the data point (height 186, weight 73)
		assertTrue(tooltipsAt(186).contains("(186.0,73.0)"));
		choosePlot("PanelPlot.3");
		assertTrue(plot() instanceof JLabel);

		loadExample("ExampleData.3");
		assertNull(takeOver(find(frame, PanelModel_1D.class, 0)));
		choosePlot("PanelPlot.2");
		// For this example the same choice shows the hint label instead of a plot.
		assertTrue(plot() instanceof JLabel);
	}
}
