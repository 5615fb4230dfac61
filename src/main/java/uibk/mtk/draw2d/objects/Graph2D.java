package uibk.mtk.draw2d.objects;

import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Basis der Graphen aus einer Liste von Punkten.
 */
public abstract class Graph2D extends Drawable2D {

	protected Vector points = new Vector();
	protected CoordinateRect2D limits;
	protected boolean limitsdirty = true;

	/** Die Grenzen der Punkte, als Kopie: der Aufrufer darf sie aendern. */
	public CoordinateRect2D getLimits() {
		if (limitsdirty) {
			recalcLimits();
			limitsdirty = false;
		}
		return new CoordinateRect2D(limits.xmin, limits.xmax, limits.ymin, limits.ymax);
	}

	/** Berechnet limits aus den Punkten. */
	abstract protected void recalcLimits();

	public Vector getPoints() {
		return points;
	}

	public void clearpoints() {
		points.clear();
		limitsdirty = true;
	}

	public abstract void setPoints(Vector points);

	public abstract void addPoint(Punkt2D p);
}
