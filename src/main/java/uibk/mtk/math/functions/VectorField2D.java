package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * The field vector at a point is returned as a Punkt2D.
 */
public interface VectorField2D {

	/**
	 * Gibt den Vektor an einer bestimmten Stelle an (Abgeleitete)
	 */	
	public Punkt2D velocityVectorAt(Punkt2D p);
}
