package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

/**
 * Basis aller Objekte, die ein MathPanel2D zeichnet.
 */
public abstract class Drawable2D {

	protected MathPanel2D panel;
	protected Scene2D scene2d;
	protected Color color;
	protected Stroke stroke;
	private boolean visible = true;

	/** Setzt das Panel und damit dessen Szene (null: keine). */
	public void setMathPanel2D(MathPanel2D panel) {
		this.panel = panel;
		scene2d = panel == null ? null : panel.getScene2d();
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Zeichnet das Objekt mit g2 (g2 zeichnet in framebuffer). */
	public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
