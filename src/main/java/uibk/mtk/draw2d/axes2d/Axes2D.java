package uibk.mtk.draw2d.axes2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;

/**
 * Zeichnet die x- und y-Achse mit Teilstrichen, Zahlen und Beschriftung. Eine Achse liegt bei 0,
 * wenn 0 im gezeigten Bereich liegt, sonst am Rand (unten bzw. links).
 */
public class Axes2D extends Drawable2D {

	/** Ungefaehre Zahl der Teilstriche je Achse. */
	private static final int TICKS = 8;

	private String captionX = "", captionY = ""; //$NON-NLS-1$ //$NON-NLS-2$

	public Axes2D() {
		color = Color.black;
		stroke = new BasicStroke(1.0f);
	}

	public void setCaptionXAxis(String caption) {
		captionX = caption;
	}

	public void setCaptionYAxis(String caption) {
		captionY = caption;
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		CoordinateRect2D r = scene2d.getLimits();
		int w = panel.getWidth(), h = panel.getHeight();
		FontMetrics fm = g2.getFontMetrics();
		g2.setColor(color);
		g2.setStroke(stroke);

		// Lage der Achsen in Pixeln: bei 0, sonst am Rand.
		int ay = r.ymin <= 0 && 0 <= r.ymax ? scene2d.yToPixel(0) : h - 1;
		int ax = r.xmin <= 0 && 0 <= r.xmax ? scene2d.xToPixel(0) : 0;
		g2.drawLine(0, ay, w, ay);
		g2.drawLine(ax, 0, ax, h);

		// x-Zahlen unter der Achse, wenn dort Platz ist, sonst darueber.
		double step = step(r.xmax - r.xmin);
		int ty = ay + 6 + fm.getAscent() < h ? ay + 6 + fm.getAscent() : ay - 6;
		for (long k = (long) Math.ceil(r.xmin / step); k * step <= r.xmax; k++) {
			int px = scene2d.xToPixel(k * step);
			g2.drawLine(px, ay - 3, px, ay + 3);
			if (px != ax) {
				String s = format(k * step, step);
				g2.drawString(s, px - fm.stringWidth(s) / 2, ty);
			}
		}
		// y-Zahlen links der Achse, wenn dort Platz ist, sonst rechts.
		step = step(r.ymax - r.ymin);
		for (long k = (long) Math.ceil(r.ymin / step); k * step <= r.ymax; k++) {
			int py = scene2d.yToPixel(k * step);
			g2.drawLine(ax - 3, py, ax + 3, py);
			// Die Zahl entfaellt auf der x-Achse und oben, wo die Beschriftung steht.
			if (py != ay && py > fm.getHeight() + 4) {
				String s = format(k * step, step);
				int tx = ax - 6 - fm.stringWidth(s) >= 0 ? ax - 6 - fm.stringWidth(s) : ax + 6;
				g2.drawString(s, tx, py + fm.getAscent() / 2);
			}
		}
		// Beschriftungen: x rechts ueber der Achse (ueber den Zahlen, wenn diese oben stehen), y oben
		// rechts der Achse.
		g2.drawString(captionX, w - 5 - fm.stringWidth(captionX), ty < ay ? ay - 8 - fm.getHeight() : ay - 6);
		g2.drawString(captionY, ax + 6, fm.getAscent() + 2);
	}

	/** Ein "runder" Abstand (1, 2 oder 5 mal eine Zehnerpotenz) fuer etwa TICKS Teilstriche. */
	private static double step(double extent) {
		double raw = extent / TICKS;
		double mag = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / mag;
		return (f < 1.5 ? 1 : f < 3 ? 2 : f < 7 ? 5 : 10) * mag;
	}

	/** v mit so vielen Nachkommastellen, wie der Abstand step braucht. */
	private static String format(double v, double step) {
		int digits = (int) Math.max(0, -Math.floor(Math.log10(step)));
		return String.format("%." + digits + "f", v); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
