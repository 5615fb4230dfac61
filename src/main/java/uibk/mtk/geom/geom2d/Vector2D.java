package uibk.mtk.geom.geom2d;

/**
 * Ein Vektor in der Ebene.
 */
public class Vector2D {

	public double x;
	public double y;

	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
