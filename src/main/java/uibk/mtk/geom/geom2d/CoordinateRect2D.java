package uibk.mtk.geom.geom2d;

/**
 * Achsenparalleles Rechteck in Weltkoordinaten.
 */
public class CoordinateRect2D {

	public double xmin;
	public double xmax;
	public double ymin;
	public double ymax;

	public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}

	/**
	 * Das kleinste Rechteck, das dieses und r enthaelt.
	 */
	public CoordinateRect2D combine(CoordinateRect2D r) {
		return new CoordinateRect2D(Math.min(xmin, r.xmin), Math.max(xmax, r.xmax), Math.min(ymin, r.ymin),
				Math.max(ymax, r.ymax));
	}
}
