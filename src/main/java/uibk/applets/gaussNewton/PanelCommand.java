/*
 * Builds the command area as a bordered vertical panel with three tabs: model input, data editing
 * and plot options. The constructor creates PanelOption, then InteractionControl, then
 * PanelFunction, and gives them one shared control. That control listens to every step and solve
 * button. Each step/solve button panel is recorded in `button` so that enableButtons can switch
 * them together. They start disabled, and the getData button in PanelModel enables them through
 * enableButtons(true).
 */
package uibk.applets.gaussNewton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.RunType;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.datatable.DataTable;
import uibk.mtk.swing.datatable.PanelCreateDataGrid;
import uibk.mtk.swing.datatable.PanelExpandDataGrid;
import uibk.mtk.swing.datatable.PannelFileIO;

class PanelCommand extends MPanel {

	/**
	 * Die Button-Panels, die en- bzw. disabled werden koennen, werden in
	 * einem eigenen Vector gespeichert.
	 */
	private final Vector<MPanel> button = new Vector<MPanel>();

	/**
	 * Control needs panelOption, panelFunction needs control and a button panel, and control only
	 * learns of panelFunction afterwards through setPanelFunction. This order breaks the cycle
	 * between them.
	 */
	public PanelCommand(final AppletGaussNewton main, DataTable table,
			Report report) {
		PanelOption panelOption = new PanelOption(main);
		InteractionControl control = new InteractionControl(main, table,
				report, panelOption);
		// The button panel made here is the first of two; initPanelPlot makes the second, and both
		// are registered for enableButtons.
		PanelFunction panelFunction = new PanelFunction(this, table, control, createPanelButtons(control), panelOption);
		control.setPanelFunction(panelFunction);
		
		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

		JTabbedPane tabbedpane = new JTabbedPane();
		MPanel panelData = initPanelData(main, table, report, control,
				panelOption, panelFunction);
		tabbedpane.addTab(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.14"),
				null, panelFunction, Messages.getString(
						"uibk.applets.gaussNewton.messages",
				"PanelCommand.15"));
		tabbedpane.addTab(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.10"),
				null, panelData, Messages.getString(
						"uibk.applets.gaussNewton.messages",
				"PanelCommand.11"));
		tabbedpane.addTab(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.12"),
				null, initPanelPlot(main, control, panelOption), Messages
						.getString("uibk.applets.gaussNewton.messages",
								"PanelCommand.13"));

		add(tabbedpane);

		// Step and solve stay disabled until getData has been pressed, because that button's
		// listener is the only caller shown that passes true.
		enableButtons(false);
	}

	private MPanel initPanelData(AppletGaussNewton main, DataTable table,
			Report report, InteractionControl control, PanelOption panelOption,
			PanelFunction panelFunction) {
		MPanel panel = new MPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		panel.setMaximumSize( new Dimension(2000,500));
		// AppletGaussNewton.MAXROWS and MAXCOLS bound how large the data grid may be created or
		// expanded.
		panel.add(new PanelCreateDataGrid(AppletGaussNewton.MAXROWS, AppletGaussNewton.MAXCOLS, table, main.getReporter(),main));
		panel.add(new PanelExpandDataGrid(AppletGaussNewton.MAXROWS, table, main.getReporter(),main));
		// The file load/save panel is added only when running as a standalone Java application,
		// not as an applet.
		if (main.getType()==RunType.JavaApplication) {
			panel.add(new PannelFileIO(table, main.getReporter(),main));
		}
		panel.add(panelFunction);
		panel.add(Box.createVerticalGlue());
		return panel;
	}

	private MPanel initPanelPlot(AppletGaussNewton main,
			InteractionControl control, PanelOption panelOption) {
		MPanel panel = new MPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		
		panel.add(panelOption);
		panel.add(Box.createVerticalGlue());
		// This second step/solve panel sits below the plot options and is also registered in
		// `button`, so it is enabled and disabled together with the one in the function tab.
		panel.add(createPanelButtons(control));
		
		return panel;
	}


	private MPanel createPanelButtons(InteractionControl control) {
		MPanel panelbuttons = new MPanel();
		// One row with two equal cells: step on the left, solve on the right.
		panelbuttons.setLayout(new GridLayout(1, 2));
		panelbuttons.setMaximumSize(new Dimension(2000,100));
		panelbuttons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JButton step = new JButton(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.0"));
		// Both buttons share the same listener, so the action command string is the only value set
		// here that tells the control which button fired.
		step.setActionCommand("step");
		step.addActionListener(control);
		step.setToolTipText(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.1"));
		panelbuttons.add(step);

		JButton solve = new JButton(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.2"));
		solve.setActionCommand("solve");
		solve.addActionListener(control);
		solve.setToolTipText(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelCommand.3"));
		panelbuttons.add(solve);

		// Registering the panel here is what lets enableButtons reach it; a button panel built any
		// other way would never be toggled.
		button.add(panelbuttons);

		return panelbuttons;
	}

	/**
	 * Enabled/Disabled alle Button-Panels
	 * 
	 * @param b
	 *            ist b=true enabled, sonst disabled
	 */
	public void enableButtons(boolean b) {
		// Sets the flag on each registered panel; with the current constructor there are two.
		for (MPanel m : button) {
			m.setEnabled(b);
		}
	}
}
