package uibk.mtk.geom.geom2d;

/**
 * Ein Punkt in der Ebene.
 */
public class Punkt2D {

	public double x;
	public double y;

	public Punkt2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
