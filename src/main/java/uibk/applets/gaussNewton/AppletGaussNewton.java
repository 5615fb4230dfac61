package uibk.applets.gaussNewton;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import uibk.mtk.lang.MathPanel;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.AppletBase;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.datatable.DataTable;

/**
 * Applettklasse zur Anpassung von Modellfunktionen an Datenpunkte.
 */
public class AppletGaussNewton extends AppletBase {

	/**
	 * The getString calls below pass this bundle name as a literal, so both must be changed
	 * together.
	 */
	static final String BUNDLE_NAME = "uibk.applets.gaussNewton.messages";//$NON-NLS-1$

	public static final String VARNAME = "x";//$NON-NLS-1$

	private final MPanel panelplot = new MPanel();
	private final DataTable table = new DataTable(); // Object to paste the data
	private final Report report = new Report(); // Object to present the result
	// of the analysis

	static final int MAXROWS = 100;
	static final int MAXCOLS = 20;

	@Override
	protected void initComponents() {
		super.initComponents();
		panelnav.enableTheoryButton(false);
		panelnav.setStrcopyright(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.2"));//$NON-NLS-1$ //$NON-NLS-2$
		panelnav.setStrauthor(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.3"));//$NON-NLS-1$ //$NON-NLS-2$

		panelnav.setHome("../indexP.html");//$NON-NLS-1$

		// Main Panel

		setMainPanel(createTabbedPane());

		// Control Panel
		PanelCommand command=new PanelCommand(this, table, report);
		// The control panel gets the same table and report instances the tabs show, so entered
		// data and written results appear there.
		setControlPanel(command);

		// Darstellung ohne Plot
		display(null);

	}

	/**
	 * Tabs in order: data table, plot, report. The plot panel uses BorderLayout because display
	 * puts its content at CENTER.
	 */
	private JTabbedPane createTabbedPane() {
		JTabbedPane tabbedpane = new JTabbedPane();
		panelplot.setLayout(new BorderLayout());
		JScrollPane scrollReportPane = new JScrollPane();
		scrollReportPane.getViewport().setView(report);

		JScrollPane scrollPane = new JScrollPane(table);
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.5"), null, scrollPane, Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.6"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.7"), null, panelplot, Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.8"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.9"), null, scrollReportPane, Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.10"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
		return tabbedpane;
	}

	// Darstellung des Plots nach einer Berechnung
	public void display(MathPanel p) {

		// Wenn p = null, wird nur ein Hinweistext angezeigt
		panelplot.removeAll();

		// A null panel shows a centered hint label instead of a plot; initComponents starts in
		// this state.
		if (p == null) {
			panelplot.add(new JLabel(Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.11"), SwingConstants.CENTER),BorderLayout.CENTER); //$NON-NLS-1$ //$NON-NLS-2$ 
		} else {
			panelplot.add(p, BorderLayout.CENTER);
		}

		// Plot wird nur neu gezeichnet, wenn er sichtbar ist
		if (panelplot.isVisible()) {
			// Hiding and then showing the panel makes Swing lay it out and repaint it after
			// removeAll and add. A hidden panel is left as is.
			panelplot.setVisible(false);
			panelplot.setVisible(true);
		}
	}

	public static void main(String args[]) {
		runmain(new AppletGaussNewton(), Messages.getString("uibk.applets.gaussNewton.messages", "AppletRegressionNL.1"));//$NON-NLS-1$ //$NON-NLS-2$
	}
}
