package uibk.mtk.draw2d.objects;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.ToolTipable;

/**
 * Eine Klasse, die Punkte in einem Koordinatensystem zeichnet.
 * Du kannst die Punkte mit linien, s&auml;ulendiagrammen oder balkendiagrammen verbinden. 
 * Die Punkte werden als Vektor &uuml;bergeben.
 * Verwende setLineColor(), um die Farbe der Verbindungslinien zu setzen.
 * Standard ist die Farbe blau.
 * Verwende setColor(), um die Farbe der Punkte zu setzen.
 * Verwende connectPoints()um die Punkte miteinander zu verbinden.
 * Verwende columns()um die Punkte mit S&auml;ul&auml;& zu verbinden.
 * Verwende setHistogramm()um die Punkte mit Balken zu verbinden.
 * Verwende setKum()um die Summe &uuml;ber die H&ouml;he der Balken bis zum 
 * entsprechenden Balken darzustellen.
 * TooltipText: Position des Punktes
 * 
 */
public class PointPlot2D extends Graph2D implements ToolTipable  {
	protected Color linecolor;
	protected int pointradius;
	protected boolean tooltipenabled;
	protected Stroke strokecolumns;
	
	boolean connectpoints = false, columns = false;
	protected boolean histogramm = false;
	private boolean pointVisible = true;
	private double minX;
	private double maxX;
	private boolean kum;
	
	/**
	 * Verbindet die Punkte je nach boolean  
	 * @param enable
	 */
	public void connectPoints(boolean enable){
		connectpoints = enable;
	}
	
	/**
	 * Verbindet die Punkte je nach boolean colums mit S&auml;ul&auml; oder macht hinter der Spalte
	 * mit den Punkten ein Balkendiagramm
	 * @param enable
	 */
	public void columns(boolean enable){
		// The three modes replace each other. Switching this one on turns histogram and cumulative
		// off, switching it off turns both on. Only points added later get radius 0.
		columns = enable;
		histogramm = !enable;
		kum = !enable;
		pointradius = 0;
	}
	
	/**
	 * Ver&auml;ndert die Radius des Punktes
	 * @param pointradius
	 */
	public void setPointRadius(int pointradius){
		this.pointradius = pointradius;
		for(int i = 0; i < points.size(); i++){
			((MathPoint2D)points.elementAt(i)).setRadius(pointradius);
		}
	}
	
	/**
	 * Ver&auml;ndert die Farbe der Lienien oder des Balkendiagramms
	 * @param linecolor 
	 */
	public void setLineColor(Color linecolor){
		this.linecolor = linecolor;
	}
	
	/**
	 * Ver&auml;ndert die Farbe der Punkte
	 * @param pointcolor
	 */
	public void setColor(Color pointcolor){
		// Existing points are recoloured, and new points use this colour through addMathPoint.
		super.setColor(pointcolor);
		for(int i = 0; i < points.size(); i++){
			((MathPoint2D)points.elementAt(i)).setColor(pointcolor);
		}
	}
	
	/** 
	 * 
	 * Diese Methode testet ob die Koordinaten in einem Kreis neben einen Punkt liegen. 
	 * Somit braucht man nicht direkt auf einen Punkt zu zeigen. True = nahe am Punkt, False = weit weg vom Punkt
	 * 
	 */
	public boolean tooltipcontains(int x, int y){
		int ct = points.size();
		for(int i = 0; i < ct; i++){
			MathPoint2D p = (MathPoint2D)points.elementAt(i);
			if (p.tooltipcontains(x,y)) return true;
		}
		return false;
	}
	
	/**
	 * Gibt zur&uuml;ck, ob die Koordinaten sich im Tooltip befinden. Dabei wird jeder Punkt
	 * vom Vector im Bezug auf seine Koordinaten gestestet. Wenn sich die Koordinaten in einem bestimmten
	 * Umkreis rund um einen Punkt befinden, wird mit den getX und getY Methoden die x , bzw y Koordinaten zur&uuml;ckgegeben
	 * als Text. Wenn aber kein Punkt in diesem Umkreis liegt einfach null.
	 */
	public String getToolTipText(MouseEvent ev){
		// The first point in list order whose tooltip area contains the mouse wins. Null when none
		// does.
		int size = points.size();
		for(int i = 0; i < size; i++){
			MathPoint2D p = (MathPoint2D)points.elementAt(i);
			if (p.tooltipcontains(ev.getX(), ev.getY())) return "(" + p.getX() + "," + p.getY() + ")";
		}
		return null;
	}
	
	public void setToolTipText(String tooltip){
		
	}
	
	/**
	 * Gibt den Wahrheitswert ob des Tooltip Text von dieser Methode gef&uuml;hrt sein soll zur&uuml;ck
	 * Wenn true dann soll das so sein false ansonsten
	 */
	public boolean isToolTipEnabled(){
		return tooltipenabled;
	}
	/**
	 * abschalten des Tooltip Texts
	 * @param enabled
	 */
	public void enableToolTip(boolean enabled){
		tooltipenabled = enabled;
	}
	
	
	public void setMathPanel2D(MathPanel2D panel){
		// Each point gets the same panel. Points added later get it in addMathPoint.
		super.setMathPanel2D(panel);
		int ct = points.size();
		for(int i = 0; i < ct; i++)
			((Drawable2D)points.elementAt(i)).setMathPanel2D(panel);
		
	}
	
	/**
	 * default contructor. Standardwerte: Farbe der Verbindungslinien: blau, 
	 * Punkte ohne Linien verbunden. Strichst&auml;rke ist 1.0f
	 */
	public PointPlot2D(){
		linecolor = Color.blue;
		color = Color.red;
		pointradius = 2;
		stroke = new BasicStroke(1.0f);
		strokecolumns =new BasicStroke(4.0f);
		tooltipenabled = true; 
	}
	
	public Vector setPoints(double[] x, double[] y){
		points.clear();
		// y must be at least as long as x, otherwise an index exception occurs. Extra y values are
		// ignored.
		for(int i = 0; i < x.length; i++){
			addMathPoint(x[i], y[i]);
		}
		
		limitsdirty = true;
		return points;
	}
	
	private void addMathPoint(double x, double y){
		// A new point takes the current panel, radius, colour and visibility. setPointVisible only
		// affects points added afterwards.
		MathPoint2D mp = new MathPoint2D(x,y);
		mp.setMathPanel2D(panel);
		mp.setRadius(pointradius);
		mp.setColor(color);
		mp.setVisible(pointVisible);
		points.add(mp);
	}
	
	/**
	 * Bars and steps are built left to right: x (pixels) and xd (world units) hold the left edge
	 * of the next bar. Each point is drawn after the bar or line that starts at it, so it lies on
	 * top. Nothing is drawn when there are no points.
	 */
	public void draw(BufferedImage framebuffer, Graphics2D g2){
		if(points==null || points.size() == 0)
			return;
		int size = points.size();
		int x = scene2d.xToPixel(minX);
		int width = 10;
		
		double xd = minX;
		double widthd = 0;
		Vector<MathPoint2D> kumSum = new Vector<MathPoint2D>();
		// The cumulative curve starts at height 0 at minX.
		kumSum.add(new MathPoint2D(minX,0));
		
		for(int i = 0; i < size; i++){
			Drawable2D d = (Drawable2D)points.elementAt(i);
			if(i < size - 1){
				
				MathPoint2D start = (MathPoint2D)points.elementAt(i);
				MathPoint2D end = (MathPoint2D)points.elementAt(i+1);
				
				if(histogramm || kum){
					
					g2.setColor(linecolor);
					
					// The first bar starts at minX. Each bar ends halfway to the next point. For x
					// = 1, 3, 7 with minX 0 and maxX 10, the bars span [0,2], [2,5] and [5,10].
					if(i == 0){
						
						xd = minX;
						x = scene2d.xToPixel(minX);

						if( size == 1){
							
							widthd = maxX - minX;
							width = scene2d.xToPixel(maxX) - scene2d.xToPixel(minX);

						} else {
							widthd = (end.x + start.x)/ 2 - xd;
							width = scene2d.xToPixel((end.x + start.x) / 2) - x;
						}
						
					} else if (size != 1){

						widthd = (end.x + start.x)/ 2 - xd;
						width = scene2d.xToPixel((end.x + start.x) / 2) - x;
					} 
					
					if(histogramm){
						g2.setColor(color);	
						g2.fillRect(x, scene2d.yToPixel(start.y), width, -scene2d.yToPixel(start.y)+scene2d.yToPixel(0));
						g2.setColor(linecolor);
						g2.drawRect(x, scene2d.yToPixel(start.y), width, -scene2d.yToPixel(start.y)+scene2d.yToPixel(0));
					}
					
					// The point's radius becomes half the bar width in pixels.
					start.setRadius(width/2);
					
					xd += widthd;
					x += width;
					
					if(kum){
						// Each step adds bar width times height to the running sum. The pixel edge
						// is converted back to world x for the curve point.
						kumSum.add(new MathPoint2D(scene2d.pixelToX(x), kumSum.lastElement().y + widthd * start.y));
				
					}
				}
				
				if(d.isVisible()){
					g2.setColor(linecolor);
					g2.setStroke(stroke);
					
					if(connectpoints){
						g2.drawLine(scene2d.xToPixel(start.getX()), scene2d.yToPixel(start.getY()), scene2d.xToPixel(end.getX()), scene2d.yToPixel(end.getY()));
					}
					
					if (columns){
						g2.setStroke(strokecolumns);
						g2.drawLine(scene2d.xToPixel(start.getX()), scene2d.yToPixel(start.getY()), scene2d.xToPixel(start.getX()), scene2d.yToPixel(0));
					}
				}
			}
			// The last point has no successor, so its column and bar are handled after the loop.
			if(d.isVisible())
				d.draw(framebuffer, g2);
		}
		
		MathPoint2D point = (MathPoint2D)points.elementAt(size-1);

		if(columns){
				g2.setStroke(strokecolumns);
				g2.drawLine(scene2d.xToPixel(point.getX()), scene2d.yToPixel(point.getY()), scene2d.xToPixel(point.getX()), scene2d.yToPixel(0));
		}
			
		if(histogramm){
			// The last bar runs from the previous bar's right edge to maxX.
			width = scene2d.xToPixel(maxX) - x;
			point.setRadius(width/2);
			g2.setColor(color);	
			g2.fillRect(x, scene2d.yToPixel(point.y), width, scene2d.yToPixel(0)-scene2d.yToPixel(point.y));
			g2.setColor(linecolor);
			g2.drawRect(x, scene2d.yToPixel(point.y), width, scene2d.yToPixel(0)-scene2d.yToPixel(point.y));
		}
		
		if(kum){
			// The remaining width up to maxX weights the last point's height.
			widthd = maxX - xd;
			kumSum.add(new MathPoint2D(maxX, kumSum.lastElement().y + widthd * point.y));
			g2.setColor(linecolor);
			g2.setStroke(stroke);
			// Every value is divided by the final sum, so the curve ends at 1 at maxX.
			for (int i = 0; i < size; i++) {
				g2.drawLine(
						scene2d.xToPixel(kumSum.get(i).x), 
						scene2d.yToPixel(kumSum.get(i).y/kumSum.lastElement().y), 
						scene2d.xToPixel(kumSum.get(i+1).x), 
						scene2d.yToPixel(kumSum.get(i+1).y/kumSum.lastElement().y));
			}
		}
		
	}
	
	
	/**
	 * Kann die Punkte durch einen Vektor setzen
	 */
	public void setPoints(Vector points){
		// Clears first: if an element of another type throws IllegalArgumentException, the points
		// added before it stay. A Punkt2D gets this plot's panel, radius, colour and visibility. A
		// MathPoint2D is added as it is. An element that is both takes the Punkt2D branch and is
		// copied.
		this.points.clear();
		for(int i = 0; i < points.size(); i++)
			if(points.get(i) instanceof Punkt2D) addPoint((Punkt2D)points.get(i));
			else if (points.get(i) instanceof MathPoint2D)
				this.points.add(points.get(i));
			else throw new IllegalArgumentException("");
		limitsdirty = true;
	}
	
	/** Fuegt den angegebenen Punkt zum Array hinzu
	 * @param p
	 */
	public void addPoint(Punkt2D p){
		addMathPoint(p.x, p.y);
		limitsdirty = true;
	}
	/** Fuegt den angegebenen Punkt zum Array hinzu
	 * @param p
	 */
	public void addPoint(double x, double y){
		addMathPoint(x, y);
		limitsdirty = true;
	}
	protected void recalcLimits() {
		// Without points the limits default to [-1,1] in both directions.
		if(points != null && points.size() > 0)
			limits = getLimits(points);
		else 
			limits = new CoordinateRect2D(-1, 1, -1, 1);
	}
	public static CoordinateRect2D getLimits(Vector points){
		double maximumx = Double.NEGATIVE_INFINITY;
		double maximumy = Double.NEGATIVE_INFINITY;
		double minimumx = Double.POSITIVE_INFINITY;
		double minimumy = Double.POSITIVE_INFINITY;
		// Null entries are skipped. If all entries are null the bounds stay infinite. Any other
		// non-MathPoint2D entry causes a ClassCastException.
		for(int i = 0; i < points.size(); i++)
			if(points.elementAt(i) != null && ((MathPoint2D)points.elementAt(i)).x > maximumx)
				maximumx = ((MathPoint2D)points.elementAt(i)).x;
		for(int i = 0; i < points.size(); i++)
			if(points.elementAt(i) != null && ((MathPoint2D)points.elementAt(i)).y > maximumy)
				maximumy = ((MathPoint2D)points.elementAt(i)).y;	
		for(int i = 0; i < points.size(); i++)
			if(points.elementAt(i) != null && ((MathPoint2D)points.elementAt(i)).x < minimumx)
				minimumx = ((MathPoint2D)points.elementAt(i)).x;
		for(int i = 0; i < points.size(); i++)
			if(points.elementAt(i) != null && ((MathPoint2D)points.elementAt(i)).y < minimumy)
				minimumy = ((MathPoint2D)points.elementAt(i)).y;
		return new CoordinateRect2D(minimumx, maximumx, minimumy, maximumy);
	}

	/**
	 * Switching on turns columns and cumulative off, switching off turns both on.
	 */
	public void setHistogramm(boolean histogramm) {
		this.histogramm = histogramm;
		columns = !histogramm;
		kum = !histogramm;
	}

	
	public void setPointVisible(boolean point) {
		this.pointVisible = point;
	}
	
	public void setMinX(double minX){
		this.minX = minX;
	}
	
	public void setMaxX(double maxX){
		this.maxX = maxX;
	}

	/**
	 * Switching on turns histogram and columns off, switching off turns both on.
	 */
	public void setKum(boolean kum) {
		histogramm = !kum;
		columns = !kum;
		this.kum = kum;
		
	}
}
