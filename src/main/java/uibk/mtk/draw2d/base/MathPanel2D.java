package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.lang.MathPanel;
import uibk.mtk.lang.ToolTipable;

/**
 * Zeichenflaeche fuer Drawable2D-Objekte in einem Koordinatensystem.
 */
public class MathPanel2D extends MathPanel {

	private final Vector<Drawable2D> drawables = new Vector<Drawable2D>();
	private final Scene2D scene2d = new Scene2D(this);

	public MathPanel2D() {
	}

	/** Fuegt d hinzu (ein zweites Mal nicht) und setzt dessen Panel. */
	public void add(Drawable2D d) {
		d.setMathPanel2D(this);
		if (!drawables.contains(d))
			drawables.add(d);
	}

	public void delete(Drawable2D d) {
		drawables.remove(d);
	}

	public Scene2D getScene2d() {
		return scene2d;
	}

	/**
	 * Zeichnet weissen Hintergrund und alle sichtbaren Objekte in Reihenfolge in ein Bild der
	 * Groesse des Panels, dann das Bild.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		BufferedImage framebuffer = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = framebuffer.createGraphics();
		g2.setColor(Color.white);
		g2.fillRect(0, 0, getWidth(), getHeight());
		for (Drawable2D d : drawables)
			if (d.isVisible())
				d.draw(framebuffer, g2);
		g2.dispose();
		g.drawImage(framebuffer, 0, 0, null);
	}

	/** Der erste Tooltip (nicht null) der eingeschalteten ToolTipable-Objekte. */
	@Override
	public String getToolTipText(MouseEvent ev) {
		for (Drawable2D d : drawables)
			if (d instanceof ToolTipable && ((ToolTipable) d).isToolTipEnabled()) {
				String s = ((ToolTipable) d).getToolTipText(ev);
				if (s != null)
					return s;
			}
		return null;
	}
}
