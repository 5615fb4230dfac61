package uibk.mtk.util;

/**
 * Liefert n gleichmaessig verteilte Werte von x0 bis x1, beide Enden eingeschlossen.
 */
public class IntervalIterator {

	private final double x0, x1;
	private final int n;
	private int i;

	public IntervalIterator(double x0, double x1, int n) {
		this.x0 = x0;
		this.x1 = x1;
		this.n = n;
	}

	public boolean hasNext() {
		return i < n;
	}

	public double nextdouble() {
		// Der letzte Wert ist genau x1.
		double v = i == n - 1 ? x1 : x0 + (x1 - x0) * i / (n - 1);
		i++;
		return v;
	}
}
