package uibk.mtk.draw2d.base;

import java.awt.Component;

import uibk.mtk.geom.geom2d.CoordinateRect2D;

/**
 * Bildet das gezeigte Rechteck der Welt auf die aktuellen Pixel des Panels ab (y nach oben).
 */
public class Scene2D {

	private final Component panel;
	private CoordinateRect2D limits = new CoordinateRect2D(-1, 1, -1, 1);
	private int roundingPercent;
	// Das tatsaechlich gezeigte Rechteck: limits, endlich gemacht und um roundingPercent erweitert.
	private double xmin, xmax, ymin, ymax;

	public Scene2D(Component panel) {
		this.panel = panel;
		update();
	}

	/** Setzt das gezeigte Rechteck der Welt. */
	public void setLimits(CoordinateRect2D limits) {
		this.limits = new CoordinateRect2D(limits.xmin, limits.xmax, limits.ymin, limits.ymax);
		update();
	}

	/** Erweitert das Rechteck um percent Prozent (je Seite die Haelfte), damit kein Punkt am Rand liegt. */
	public void setRoundingPercent(int percent) {
		roundingPercent = percent;
		update();
	}

	/** Das tatsaechlich gezeigte Rechteck. */
	public CoordinateRect2D getLimits() {
		return new CoordinateRect2D(xmin, xmax, ymin, ymax);
	}

	public int xToPixel(double x) {
		return (int) Math.floor((x - xmin) / (xmax - xmin) * panel.getWidth() + 0.5);
	}

	public int yToPixel(double y) {
		return (int) Math.floor((ymax - y) / (ymax - ymin) * panel.getHeight() + 0.5);
	}

	public double pixelToX(int px) {
		return xmin + px * (xmax - xmin) / panel.getWidth();
	}

	private void update() {
		double[] x = range(limits.xmin, limits.xmax);
		double[] y = range(limits.ymin, limits.ymax);
		xmin = x[0];
		xmax = x[1];
		ymin = y[0];
		ymax = y[1];
	}

	/**
	 * Eine nicht endliche Grenze nimmt den Wert der anderen (beide nicht endlich: 0). Eine Breite 0
	 * (ein einzelner Punkt v) wird zu v +- |v|/2, bei v = 0 zu +-1. Dann wird um roundingPercent
	 * erweitert.
	 */
	private double[] range(double min, double max) {
		if (!Double.isFinite(min))
			min = Double.isFinite(max) ? max : 0;
		if (!Double.isFinite(max))
			max = min;
		if (max - min == 0) {
			double d = min == 0 ? 1 : Math.abs(min) / 2;
			min -= d;
			max += d;
		}
		double d = (max - min) * roundingPercent / 200.0;
		return new double[] { min - d, max + d };
	}
}
