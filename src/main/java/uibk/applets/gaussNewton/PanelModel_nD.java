/*
 * Multi-expression model input: a scrollable column of text fields, one model per field, with
 * buttons to add and remove fields; at least one field always remains. There is no
 * dependent-variable field, so getDependentVar returns -1 and setDependentVar ignores its
 * argument. setFunction spreads a comma-separated list across the fields and adds or removes
 * fields to fit.
 */
package uibk.applets.gaussNewton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;

public class PanelModel_nD extends PanelModel {

	public PanelModel_nD() {
	}

	/**
	 * Ein Panel, in dem alle übergebenen Modelle stehen
	 */
	private final MPanel panelModel = new MPanel();

	/**
	 * Kept in the same order as panelModel's children; addModel and removeModel change both
	 * together.
	 */
	private final Vector<TextField> models = new Vector<TextField>();

	private final JScrollPane scroll = new JScrollPane();

	public int getDependentVar(int maxIndex) throws RegressionsException {

		return -1;
	}

	public String[] getFunction() {
		Vector<String> ret = new Vector<String>();

		// Blank fields are skipped, so the result can be shorter than models; non-blank text is
		// returned untrimmed.
		for (TextField t : models) {
			if (t.getText().trim().equals(""))
				continue;
			
			ret.add(t.getText());
		}
		
		return ret.toArray(new String[]{});
	}

	@Override
	protected void initFunctionImpl() {
		panelModel.setLayout(new BoxLayout(panelModel, BoxLayout.Y_AXIS));

		// The size is fixed at 260×60, so extra fields show up through scrolling rather than a
		// larger panel.
		scroll.setMinimumSize(new Dimension(260, 60));
		scroll.setPreferredSize(new Dimension(260, 60));
		scroll.setMaximumSize(new Dimension(260, 60));

		add(new JLabel("Modell"), new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		add(scroll, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						5, 0, 0, 0), 0, 0));

		JButton addButton = new JButton("Hinzufügen");

		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addModel();
			}
		});

		JButton remove = new JButton("Löschen");
		remove.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				removeModel();
			}

		});

		MPanel panel = new MPanel();
		panel.add(addButton);
		panel.add(remove);

		add(panel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						5, 0, 0, 0), 0, 0));

		// Starts with one field, which gives the invariant that models is never empty.
		addModel();
	}

	private void addModel() {

		TextField textField = new TextField(20);
		textField.setMaximumSize(new Dimension(1000,20));
		textField.setEditable(true);
		models.add(textField);
		panelModel.add(textField);
		// Setting the view again makes the scroll pane pick up the changed child list.
		scroll.setViewportView(panelModel);
	}

	private void removeModel() {

		// das letzte Eingabefeld bleibt immer erhalten
		if (models.size() == 1)
			return;

		// Removes the last field from both the panel and the vector.
		panelModel.remove(models.lastElement());
		models.removeElement(models.lastElement());
		scroll.setViewportView(panelModel);
	}

	@Override
	public void setDependentVar(String dependentVar) {
	}

	@Override
	public void setFunction(String function) {
		// Fills fields in order and adds fields as needed. Surplus fields are then removed, e.g.
		// "f1,f2" with 3 fields leaves 2. An empty string removes fields down to one but leaves
		// that field's text unchanged.
		Scanner s = new Scanner(function).useDelimiter(",");
		int i=0;

		while (s.hasNext()) {
			if (models.size()-1 < i) {
				addModel();
			}
			
			models.get(i++).setText(s.next());
		}
		
		while (i < models.size() && models.size() > 1) {
			removeModel();
		}
	}

	@Override
	public void clearImpl() {
		// Empties every field, then shrinks the list back to the single field that removeModel
		// always keeps.
		for(JTextField t: models) {
			t.setText("");
		}
		
		while (models.size()>1) {
			removeModel();
		}
	}
	
	

}
