package uibk.applets.gaussNewton;

import Jama.Matrix;

import java.util.Vector;

import uibk.mtk.math.functions.Function;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.math.parsing.FunctionParser;
import uibk.mtk.swing.datatable.DataTable;

public class Model extends Function {

	private ParsedFunction f = null;
	private int dimPar = 0;
	private int dimVar = 0;
	private int indexDependedVar = 0;
	private double[][] data = null; // reference to data (Daten werden nur addressiert aber nicht kopiert)
	private double[] min = null;
	private double[] max = null;

	public Model() {
		super(0, 0);
		init();
	}

	private void init() {
		dimPar = 0;
		dimVar = 0;
		this.n = 0;
		data = null;
		checkdiff = false;
	}

	/**
	 * Reads the data and sets up the model function. Call this function first before calling the
	 * functions for evaluation.
	 *
	 * @param table
	 * @param panelModel
	 * @return First point for the calculation. Returns null if the table contains no data.
	 * @throws Exception
	 * @throws IllegalArgumentException
	 */
	public Matrix readData(DataTable table, PanelModel panelModel) throws Exception {
		data = table.getData();
		// An empty table resets the model, and getValue then returns null.
		if (data == null || data.length == 0 || data[0] == null || data[0].length == 0) {
			init();
			return null;
		}

		String[] fct = panelModel.getFunction();

		// Determines the dependent variable.
		// If this variable is not -1 this indicates a m-n problem otherwise this is a n-n problem
		indexDependedVar = panelModel.getDependentVar(table.getColumnCount() - 1) - 1;

		if (indexDependedVar < 0) {
			dimVar = data.length; // The deeply nested double-array is stored like data[columns][rows]
		} else {
			dimVar = data.length - 1;
		}

		Vector<String> var = panelModel.getParameter();
		dimPar = var.size();

		// Add independent variables in front of the parameters
		for (int i = table.getColumnCount() - 1; i >= 1; i--) {
			if (i != (indexDependedVar + 1)) {
				var.add(0, "x" + i); //$NON-NLS-1$
			}
		}

		// Create min and max
		min = new double[data.length];
		max = new double[data.length];
		for (int i = 0; i < data.length; i++) {
			min[i] = max[i] = data[i][0];
		}
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				if (data[i][j] < min[i]) {
					min[i] = data[i][j];
				}
				if (data[i][j] > max[i]) {
					max[i] = data[i][j];
				}
			}
		}

		// Create function
		f = FunctionParser.parseFunction(var.toArray(new String[0]), fct);

		// Set dimensions: one value per data row and model function
		super.setDim(data[0].length * f.getNumberFunctions(), dimPar);

		return panelModel.getInitialPoint(dimPar);
	}

	public Matrix getValue(Matrix t) {
		return new Matrix(new double[][]{getValue(t.getArray()[0])});
	}

	/**
	 * @param t
	 *            Parameter-Vektor
	 * @return Funktionwert
	 */
	@Override
	public double[] getValue(double[] t) {
		if (data == null) {
			return null;
		}

		if (t.length != dimPar) {
			throw new IllegalArgumentException("Interner Fehler: Ung\u00fcltige l\u00e4nge von t");//$NON-NLS-1$
		}

		double[] ret = new double[this.m];
		double[] x = new double[dimPar + dimVar];
		System.arraycopy(t, 0, x, dimVar, dimPar);

		for (int i = 0; i < this.m; i++) {
			int k = 0;
			// k becomes 1 after the dependent column, which shifts later columns one slot left so
			// x holds only independent values.
			for (int j = 0; j < dimVar + (indexDependedVar < 0 ? 0 : 1); j++) {
				if (j != indexDependedVar) {
					x[j - k] = data[j][i / f.getNumberFunctions()];
				} else {
					k = 1;
				}
			}
			if (indexDependedVar < 0) {
				double[] tmp = f.getValue(x);
				for (int j = 0; j < f.getNumberFunctions(); j++) {
					ret[i + j] = tmp[j];
				}
				// Each row fills getNumberFunctions() consecutive entries, so i jumps to the next
				// block and the row is i / getNumberFunctions(). E.g. with 3 functions, row 2
				// fills ret[6..8].
				i += f.getNumberFunctions() - 1;
			} else {
				// This indexing assumes one model function, so i is the row index.
				ret[i] = f.getValue(x)[0] - data[indexDependedVar][i];
			}
		}

		return ret;
	}

	/**
	 * @param x
	 *            Point, for which the function should be evaluated
	 * @param t
	 *            Parameter-Vektor
	 * @return Funktionwert
	 */
	public double getValue(double[] x, double[] t) {
		if (t.length != dimPar || x.length != dimVar) {
			throw new IllegalArgumentException("Interner Fehler: Ung\u00fcltige l\u00e4nge von t oder x");//$NON-NLS-1$
		}
		double[] x_in = new double[dimVar + dimPar];

		System.arraycopy(x, 0, x_in, 0, dimVar);
		System.arraycopy(t, 0, x_in, dimVar, dimPar);
		// Function returns an one-element-array with the result
		return f.getValue(x_in)[0];
	}

	public int getDimPar() {
		return dimPar;
	}

	public int getDimVar() {
		return dimVar;
	}

	public int getIndexDependedVar() {
		return indexDependedVar;
	}

	public double[][] getData() {
		return data;
	}

	public double[] getMin() {
		return min;
	}

	public double[] getMax() {
		return max;
	}

}
