/*
 * Single-expression model input: a dependent-variable field that names a data column as x0, x1,
 * and so on, plus one function expression field. They occupy grid rows 1 and 2, above the shared
 * rows of PanelModel.
 */
package uibk.applets.gaussNewton;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TextField;

public class PanelModel_1D extends PanelModel {

	/**
	 * Abhaengige Variable
	 */
	private final TextField textDependentVar = new TextField(5);
	/**
	 * Ausdruck, an den die Daten gefittet werden sollen.
	 */
	private final TextField textFunction = new TextField(15);
	
	
	public int getDependentVar(int maxIndex) throws RegressionsException {

		// Accepts only x0 to x<maxIndex>, with maxIndex inclusive. For maxIndex=2, "x1 " gives 1,
		// while "x3" or "X1" throws.
		String temp = textDependentVar.getText().trim();

		for (int i=0;i<=maxIndex;i++) {
			if (temp.equals("x"+i))
				return i;
		}
		
		throw new RegressionsException(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.20"),
				ExceptionLevel.ERROR);
	}

	public String[] getFunction() {
		// Always a one-element array with the raw text, even when it is empty.
		return new String[]{textFunction.getText()};
	}

	@Override
	protected void initFunctionImpl() {
		add(new JLabel(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.9")),
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		add(textDependentVar, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						5, 0, 0), 0, 0));
		add(new JLabel(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.11")),
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		add(textFunction, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 0, 0), 0, 0));
	}

	@Override
	public void setDependentVar(String dependentVar) {
		textDependentVar.setText(dependentVar);
	}

	@Override
	public void setFunction(String function) {
		textFunction.setText(function);
	}

	@Override
	public void clearImpl() {
		textFunction.setText("");
		textDependentVar.setText("");
	}

}
