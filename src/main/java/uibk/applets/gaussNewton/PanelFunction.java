/*
 * Hosts the example loader, a tab pair for single-expression (1D) and multi-expression (nD)
 * models, and the caller's step/solve button panel. It tracks the model tab on show in
 * visibleModel. The setters for function, parameter, dependent variable and initial point all
 * forward to that model, and getVisibleModel lets other code read the input from it. visibleModel
 * follows manual tab switches through componentShown events, and setFunctionClass sets it when an
 * example is loaded.
 */
package uibk.applets.gaussNewton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;
import uibk.mtk.swing.datatable.DataTable;

public class PanelFunction extends MPanel implements ComponentListener {

	private final PanelModel_1D model_1D = new PanelModel_1D();
	private final PanelModel_nD model_nD = new PanelModel_nD();

	private PanelModel visibleModel;
	private final JTabbedPane tabbedPane = new JTabbedPane();

	public PanelFunction(PanelCommand command, DataTable table,
			InteractionControl control, Component panelButton, PanelOption panelOption) {
		setMaximumSize(new Dimension(10000,10000));
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		add(new PanelDataExamples(table, this, control,panelOption));
		add(initModel(command, control));
		add(Box.createVerticalGlue());
		add(panelButton);

		// Matches the first tab, which JTabbedPane selects by default.
		visibleModel = model_1D;
	}

	private Component initModel(PanelCommand command, InteractionControl control) {
		TitledPanel panel = new TitledPanel(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.10"));
		panel.setMaximumSize(new Dimension(1000,280));
		
		// Each model is built once here, with the shared command and control. The listener lets
		// componentShown track which tab the user switches to.
		model_1D.initComponents(command, control);
		model_1D.addComponentListener(this);
		model_nD.initComponents(command, control);
		model_nD.addComponentListener(this);

		visibleModel = model_1D;
		tabbedPane.addTab(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.40"), null,
				model_1D, Messages.getString(
						"uibk.applets.gaussNewton.messages", "PanelInput.41"));
		tabbedPane.addTab(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.42"), null,
				model_nD, Messages.getString(
						"uibk.applets.gaussNewton.messages", "PanelInput.43"));
		
		panel.add(tabbedPane);
		return panel;
	}

	
	@SuppressWarnings("unchecked")
	public void setFunctionClass(Class type) {
		// Both panels are cleared so entries from the other model kind do not linger after an
		// example loads.
		model_1D.clear();
		model_nD.clear();
		
		// Any class other than PanelModel_1D selects the nD panel; a null type throws
		// NullPointerException here.
		if (type.equals(PanelModel_1D.class)) {
			visibleModel = model_1D;
		} else {
			visibleModel = model_nD;
		}
		// Selecting the tab in code also fires componentShown, which assigns the same panel again.
		tabbedPane.setSelectedComponent(visibleModel);
	}
	
	public void setFunction(String function) {
		visibleModel.setFunction(function);
	}

	public void setParameter(String parameter) {
		visibleModel.setParameter(parameter);
	}

	public void setDependentVar(String dependentVar) {
		visibleModel.setDependentVar(dependentVar);
	}

	public void setInitialPoint(double[] initPoint) {
		visibleModel.setInitialPoint(initPoint);
	}

	public PanelModel getVisibleModel() {
		return visibleModel;
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {

		// Only events from model panels change the tracked model; other sources are ignored.
		if (e.getSource() instanceof PanelModel) {
			visibleModel = (PanelModel) e.getSource();
		}
	}
}
