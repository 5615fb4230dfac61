package uibk.mtk.math.functions;

/**
 * Eine Funktion von R^n nach R^m mit numerischer Ableitung.
 */
public abstract class Function {
	/** Relative Schrittweite der zentralen Differenzen fuer die erste Ableitung. */
	private static final double STEP1 = 1e-5;
	/** Relative Schrittweite fuer die zweite Ableitung. */
	private static final double STEP2 = 1e-4;

	/** Anzahl der Funktionswerte (m) und der Variablen (n). */
	protected int m, n;
	/** Pruefen die Kurven auf singulaere Punkte? */
	protected boolean checkdiff = true;

	public Function(int m, int n) {
		setDim(m, n);
	}

	public void setDim(int m, int n) {
		this.m = m;
		this.n = n;
	}

	public abstract double[] getValue(double[] x);

	/**
	 * Die Jacobimatrix (m Zeilen, n Spalten) durch zentrale Differenzen, der Schritt skaliert mit
	 * max(|x_j|,1).
	 */
	public double[][] getJacobian(double[] x) {
		double[][] jacob = new double[m][n];
		double[] y = x.clone();
		for (int j = 0; j < n; j++) {
			double h = STEP1 * Math.max(Math.abs(x[j]), 1);
			y[j] = x[j] + h;
			double[] fp = getValue(y);
			y[j] = x[j] - h;
			double[] fm = getValue(y);
			y[j] = x[j];
			for (int i = 0; i < m; i++)
				jacob[i][j] = (fp[i] - fm[i]) / (2 * h);
		}
		return jacob;
	}

	/** Die zweite Ableitung jedes Funktionswerts (n = 1). */
	public double[] getDerivation2(double[] t) {
		double h = STEP2 * Math.max(Math.abs(t[0]), 1);
		double[] fp = getValue(new double[] { t[0] + h });
		double[] f = getValue(t);
		double[] fm = getValue(new double[] { t[0] - h });
		double[] ret = new double[f.length];
		for (int i = 0; i < f.length; i++)
			ret[i] = (fp[i] - 2 * f[i] + fm[i]) / (h * h);
		return ret;
	}

	/**
	 * Schaetzt den Fehler der numerischen ersten Ableitung bei t (n = 1): den Fehler h/2*|f''| des
	 * einseitigen Differenzenquotienten mit dem Schritt der Jacobimatrix. Ist die Geschwindigkeit
	 * viel kleiner, ist sie von 0 nicht zu unterscheiden (singulaerer Punkt).
	 */
	public double getEstimatedErrorFirstDeriv(double t) {
		double[] a = getDerivation2(new double[] { t });
		double norm = 0;
		for (double ai : a)
			norm += ai * ai;
		return STEP1 * Math.max(Math.abs(t), 1) / 2 * Math.sqrt(norm);
	}
}
