/*
 * Offers a list of named example data sets. When one is chosen, it loads that set into the shared
 * data table and pushes the set's model, parameters, tolerance, step limit, dependent variable and
 * initial point into PanelFunction and PanelOption.
 */
package uibk.applets.gaussNewton;

import javax.swing.BoxLayout;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.datatable.DataTable;

public class PanelDataExamples extends MPanel {

	private final PanelFunction panelFunction;
	private final PanelOption panelOption;
	private final DataTable table;

	public PanelDataExamples(DataTable table, PanelFunction panelFunction,
			InteractionControl control, PanelOption panelOption) {

		this.panelFunction = panelFunction;
		this.table = table;
		this.panelOption = panelOption;

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(createPanelLoadDataExamples());
	}

	private MPanel createPanelLoadDataExamples() {
		// One listener serves every entry, since the chosen name arrives as the argument.
		PanelLoadExample.LoadAction action = new PanelLoadExample.LoadAction() {
			public void execute(String item) {
				PanelDataExamples.this.loadexample(item);
			}
		};

		String[] names = ExampleData.getAllSetNames();
		// The array runs parallel to names, one action per entry, all the same instance.
		PanelLoadExample.LoadAction actions[] = new PanelLoadExample.LoadAction[names.length];
		
		for (int i = 0; i < names.length; i++) {
			actions[i] = action;
		}

		return new PanelLoadExample(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelDataExamples.0"),
				Messages.getString("uibk.applets.gaussNewton.messages",
						"PanelDataExamples.1"), names, actions);
	}

	private void loadexample(String item) {
		ExampleData.DataSet dataset = ExampleData.getByName(item);

		// A set without data only clears the table; the model and option fields keep their
		// previous values.
		if (dataset.data == null) {
			table.cleardata();
			return;
		}
		
		table.setData(dataset.data, dataset.labels);
		table.setColumnWidthFromLabels();
		// setFunctionClass must run first: it clears both model panels and selects the visible
		// one, and the following setters write into whichever model is visible.
		panelFunction.setFunctionClass(dataset.type);
		panelFunction.setFunction(dataset.model);
		panelFunction.setParameter(dataset.parameter);
		panelOption.setTol(dataset.tol);
		panelOption.setMaxStep(dataset.maxSteps);
		panelFunction.setDependentVar(dataset.dependentVar);
		panelFunction.setInitialPoint(dataset.initPoints);
	}

}
