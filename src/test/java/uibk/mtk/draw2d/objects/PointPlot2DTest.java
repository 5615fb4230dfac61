/*
 * Paints a point plot into an offscreen image in four drawing modes, checks pixel colours at scene
 * coordinates, then tests the tooltip for a point. Each paint call adds a fresh plot to the shared
 * panel, sets the scene limits, paints and removes the plot again, so the scene's pixel mapping
 * afterwards belongs to the most recent painting.
 */
package uibk.mtk.draw2d.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;

public class PointPlot2DTest {

	private final MathPanel2D panel = new MathPanel2D();
	/**
	 * Shared by paint and blue, so each pixel check must follow the paint call whose image it
	 * tests.
	 */
	private final Scene2D s = panel.getScene2d();

	/** Vier Punkte in einem der Modi 0 verbunden, 1 Saeulen, 2 Histogramm, 3 kumuliert. */
	private BufferedImage paint(int mode) {
		PointPlot2D p = new PointPlot2D();
		p.setMinX(0);
		p.setMaxX(6);
		if (mode == 0) p.connectPoints(true);
		if (mode == 1) p.columns(true);
		if (mode == 2) p.setHistogramm(true);
		if (mode == 3) p.setKum(true);
		p.addPoint(1, 2);
		p.addPoint(2, 3);
		p.addPoint(4, 1);
		p.addPoint(5, 2.5);
		panel.add(p);
		panel.setSize(300, 200);
		s.setRoundingPercent(20);
		// The extra rectangle keeps y from 0 to 1 in view, where the cumulative checks at (0,0)
		// and (6,1) look.
		s.setLimits(p.getLimits().combine(new CoordinateRect2D(0, 6, 0, 1)));
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		panel.paint(g);
		g.dispose();
		// Removing the plot keeps the next call from drawing over an earlier one.
		panel.delete(p);
		return img;
	}

	private boolean blue(BufferedImage img, double x, double y) {
		return img.getRGB(s.xToPixel(x), s.yToPixel(y)) == Color.blue.getRGB();
	}

	@Test
	public void drawsAllModesAndShowsTooltip() {
		BufferedImage img = paint(0);
		// Linie halbwegs zwischen (2,3) und (4,1), ein Pixel Spiel
		assertTrue(blue(img, 3, 2) || blue(img, 3.02, 2) || blue(img, 2.98, 2));
		assertEquals(Color.red.getRGB(), img.getRGB(s.xToPixel(4), s.yToPixel(1)));
		panel.setToolTipText("");
		MouseEvent ev = new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, s.xToPixel(2) + 1, s.yToPixel(3), 0, false);
		// paint has already removed the plot, so no tooltip is found one pixel right of (2,3).
		assertNull(panel.getToolTipText(ev));

		assertTrue(blue(paint(1), 2, 1.5)); // Saeule bei x = 2

		img = paint(2); // Balken [1.5,3] der Hoehe 3: rot gefuellt, blau umrandet
		assertEquals(Color.red.getRGB(), img.getRGB(s.xToPixel(2.5), s.yToPixel(1.5)));
		assertTrue(blue(img, 3, 2));

		// Summenkurve: 0 bei 0, 1 bei 6, dazwischen (3, 7.5/12.75)
		img = paint(3);
		assertTrue(blue(img, 0, 0) && blue(img, 6, 1));
		// The expected height equals the bar areas 1.5*2 + 1.5*3 = 7.5 over the total
		// 1.5*(2+3+1+2.5) = 12.75.
		assertTrue(blue(img, 3, 7.5 / 12.75) || blue(img, 3, 7.4 / 12.75) || blue(img, 3, 7.6 / 12.75));

		PointPlot2D p = new PointPlot2D();
		p.addPoint(2, 3);
		panel.add(p);
		panel.add(p);
		// Reuses the event one pixel right of (2,3) and expects the point's coordinates as text.
		assertEquals("(2.0,3.0)", panel.getToolTipText(ev));
	}
}
