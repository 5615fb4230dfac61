package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;

/**
 * Ein Punkt, gezeichnet als gefuellter Kreis.
 */
public class MathPoint2D extends Drawable2D {

	/** Kleinster Radius in Pixeln, in dem der Tooltip anspricht. */
	private static final int TOOLTIP_RADIUS = 4;

	public double x, y;
	private int radius;

	public MathPoint2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/** true, wenn (px,py) im Radius des Punktes liegt, mindestens TOOLTIP_RADIUS Pixel. */
	public boolean tooltipcontains(int px, int py) {
		double dx = px - (double) scene2d.xToPixel(x);
		double dy = py - (double) scene2d.yToPixel(y);
		double r = Math.max(radius, TOOLTIP_RADIUS);
		return dx * dx + dy * dy <= r * r;
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		if (radius <= 0)
			return;
		g2.setColor(color);
		g2.fillOval(scene2d.xToPixel(x) - radius, scene2d.yToPixel(y) - radius, 2 * radius, 2 * radius);
	}
}
