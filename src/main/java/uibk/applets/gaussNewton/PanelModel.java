/*
 * Base input panel for a regression model. It holds the comma-separated parameter names and
 * initial-point fields that both model kinds share, plus a getData button. Subclasses fill grid
 * rows 0–2 through initFunctionImpl and supply the model expressions and the dependent variable.
 * The shared fields take rows 3–4 and the button row 5. The constructor only sets the layout, so
 * initComponents must run once before the panel is used.
 */
package uibk.applets.gaussNewton;

import Jama.Matrix;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;

public abstract class PanelModel extends MPanel {

	/**
	 * Parameter, die im Modell vorkommen (durch Komma getrennt)
	 */
	private final TextField textPar = new TextField(15);
	/**
	 * Anfangswert für die Parameter
	 */
	private final TextField textInitialPoint = new TextField(15);

	public PanelModel() {
		setMaximumSize(new Dimension(1000,270));
		setLayout(new GridBagLayout());
	}

	public void initComponents(PanelCommand command, InteractionControl control) {
		initFunctionImpl();
		initFunction();
		initButton(command, control);
	}
	
	public void clear() {
		textPar.setText("");
		textInitialPoint.setText("");
		
		clearImpl();
	}
	
	public abstract void clearImpl();

	private void initFunction() {
		add(new JLabel(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.12")),
				new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		add(textPar, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 0, 0), 0, 0));
		add(new JLabel(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.14")),
				new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		add(textInitialPoint, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 0, 0), 0, 0));
	}

	private void initButton(final PanelCommand command,
			InteractionControl control) {
		JButton getData = new JButton(Messages.getString(
				"uibk.applets.gaussNewton.messages", "PanelInput.13"));
		getData.setActionCommand("getData");
		getData.addActionListener(control);
		// This second listener enables the step/solve panels on every press, whatever the control
		// did with the input.
		getData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				command.enableButtons(true);
			}
		});
		add(getData, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						10, 0, 5, 0), 0, 0));
	}

	protected abstract void initFunctionImpl();

	public abstract String[] getFunction();

	public abstract void setFunction(String function);

	public Vector<String> getParameter() {
		// Splits on commas and trims each name, e.g. "a, b ,c" gives [a, b, c]; empty text gives
		// an empty vector.
		Scanner s = new Scanner(textPar.getText()).useDelimiter(",");
		Vector<String> ret = new Vector<String>();

		while (s.hasNext()) {
			ret.add(s.next().trim());
		}

		return ret;
	}

	public void setParameter(String parameter) {
		textPar.setText(parameter);
	}

	public abstract int getDependentVar(int maxIndex)
			throws RegressionsException;

	public void setInitialPoint(double[] initPoint) {

		// Joins the values with commas, e.g. {1.0, 2.5} becomes "1.0,2.5"; an empty array leaves
		// the field empty.
		String s = "";

		for (int i = 0; i < initPoint.length; i++) {
			s = s + initPoint[i];

			if (i != initPoint.length - 1) {
				s = s + ",";
			}
		}
		textInitialPoint.setText(s);
	}

	/**
	 * Reads exactly anzVars comma-separated numbers into a 1×anzVars row matrix, e.g. anzVars=2
	 * and "1, 2" gives [[1.0, 2.0]]. The catch covers every failure in the block, including the
	 * count checks, so each one surfaces as the PanelInput.22 exception.
	 */
	public Matrix getInitialPoint(int anzVars) throws RegressionsException {

		double[][] ret = new double[1][anzVars];
		try {
			Scanner s = new Scanner(textInitialPoint.getText())
					.useDelimiter(",");

			for (int i = 0; i < anzVars; i++) {
				if (!s.hasNext()) {
					throw new RegressionsException(Messages.getString(
							"uibk.applets.gaussNewton.messages",
							"PanelInput.21"), ExceptionLevel.ERROR);
				} else {
					ret[0][i] = Double.parseDouble(s.next());
				}
			}

			// A further number after the first anzVars values rejects the input, e.g. "1,2,3" when
			// anzVars=2.
			if (s.hasNextDouble()) {
				throw new RegressionsException(Messages.getString(
						"uibk.applets.gaussNewton.messages", "PanelInput.21"),
						ExceptionLevel.ERROR);
			}
		} catch (Exception e) {
			throw new RegressionsException(Messages.getString(
					"uibk.applets.gaussNewton.messages", "PanelInput.22"),
					ExceptionLevel.ERROR);
		}

		return new Matrix(ret);
	}

	public abstract void setDependentVar(String dependentVar);
}
