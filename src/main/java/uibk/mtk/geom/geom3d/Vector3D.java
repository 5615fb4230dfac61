/*
 * Mutable vector in space whose three public components are accessed directly.
 */
package uibk.mtk.geom.geom3d;

/**
 * Ein Vektor im Raum.
 */
public class Vector3D {

	public double x;
	public double y;
	public double z;

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
