package uibk.applets.gaussNewton;

import Jama.Matrix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.draw2d.objects.PointPlot2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.DoubleTextField;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;
import uibk.mtk.util.IntervalIterator;

/**
 * Ist die rechte Seite des Hauptfensters. In diesem Bereich werden die Daten bezüglich der Optimierung sowie
 * die Optionen für die Darstellung angezeigt. 
 * 
 */
public class PanelOption extends MPanel implements ActionListener {

   /** Anzahl der Punkt die zur Darstellung verwendet werden. */
   private static final int POINTS = 100;

   /** Farbe mit der der Graph gezeichnet wird. */
   private final static Color COLOR_GRAPH = Color.blue;

   /** Farbe mit der die vergangenen Graphen gezeichnet werden. */
   private final static Color COLOR_HISTORY = Color.lightGray;

   /** Farbe mit der die Punkte gezeichnet werden. */
   private final static Color COLOR_POINTS = new Color(20, 100, 20);

   /** Farbe mit der die Graphen verschiedener Schritte gezeichnet werden. */
   private final static Color COLOR_STEP = Color.black;

   /** Radius der Punkte. */
   private final static int RADIUS_POINTS = 3;

   /** Radius der Punkte je nach Iterationsschritt. */
   private final static int RADIUS_STEP = 4;

   /**
    * Referenz auf {@link AppletGaussNewton} wird benötigt um den Graph in der MainPanel2d anzuzeigen.
    */
   private final AppletGaussNewton main;

   /**
    * In der Model werden die Daten für die Optimierung gespeichert. Darin befindet sich die Funktion, die 
    * Daten sowie die Startparameter usw.
    */
   private Model model;

   /**
    * Auf diesem Graph wird der Graph der Funktion gezeichnet und die Punkte.
    */
   private final MathPanel2D mathpanel2d = new MathPanel2D();

   /**
    * Graph in diesem wird die Funktion die zu optimieren gezeichnet ist.
    */
   private PointPlot2D graph2D;

   /**
    * Damit werden die Graphen der vergangen Schritte gespeichert.
    */
   private final Vector<Vector<Punkt2D>> function2D = new Vector<Vector<Punkt2D>>();

   /**
    * Hier werden die Graphen der vergangen Schritte gespeichert die im Hintergrund gezeichnet werden. 
    */
   private final Vector<PointPlot2D> old_graph2d = new Vector<PointPlot2D>();

   /**
    * Zeicht die Achsen.
    */
   private final Axes2D axes2D = new Axes2D();

   /**
    * Der Graph in dem die Punkte gezeichnet werden.
    */
   private final PointPlot2D pointPlot = new PointPlot2D();

   /**
    * Der Optimierungsfehler (log10 der Norm) in jedem Iterationschritt.
    */
   private final Vector<Punkt2D> err = new Vector<Punkt2D>();

   /**
    * Die Änderung des Parametervektors (log10 der Norm) in jedem Schritt.
    */
   private final Vector<Punkt2D> dx = new Vector<Punkt2D>();

   /**
    * Der aktuelle Anzeigetyp.
    */
   private Type type = Type.off;

   /**
    * Wenn ausgewählt, wird die Schrittweite während der Optimierung mit einem LineSearch Verfahren berechnet.
    */
   private final JCheckBox lineSearch = new JCheckBox(Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.30")); //$NON-NLS-1$ //$NON-NLS-2$

   /** Textfeld für die Toleranz der Abbruchbedingung. */
   private final DoubleTextField textTol =
         new DoubleTextField(5, null, null, Boolean.TRUE, Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.0")); //$NON-NLS-1$ //$NON-NLS-2$

   /** Textfeld für die max. Anzahl der Iterationsschritte. */
   private final IntegerTextField textMaxStep = new IntegerTextField(5, 0, null, Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.1")); //$NON-NLS-1$ //$NON-NLS-2$

   /**
    * Default Konstruktor.
    * 
    * @param main {@link #main}
    */
   public PanelOption(AppletGaussNewton main) {
      // The graph starts with radius 0, so the first view draws only connected lines and no step
      // markers.
      this.main = main;
      graph2D = newGraph(0);

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(initOption());
      add(initType());

      mathpanel2d.setToolTipText(""); //$NON-NLS-1$
      mathpanel2d.getScene2d().setRoundingPercent(20);

      pointPlot.setPointRadius(RADIUS_POINTS);
      pointPlot.setColor(COLOR_POINTS);

      mathpanel2d.add(axes2D);
      mathpanel2d.add(graph2D);
      graph2D.setLineColor(COLOR_GRAPH);
      graph2D.setColor(COLOR_STEP);
   }

   /**
    * Erzeugt das Panel mit den Auswahlknöpfen für den Anzeigetyp.
    */
   private Component initType() {
      // The 2x2 grid holds one radio button per Type value, in declaration order.
      TitledPanel panel = new TitledPanel(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.4")); //$NON-NLS-1$ //$NON-NLS-2$
      panel.setLayout(new GridLayout(2, 2));
      panel.setMaximumSize(new Dimension(10000, 120));
      for (Type t : Type.values()) {
         // All buttons join the static ButtonGroup in Type. The button for off is preselected,
         // which matches the initial value of the type field.
         panel.add(t.getRadioButton(this));
      }

      return panel;
   }

   /**
    * Übergibt das Model der Optimerung fürs zeichnen der Punkte und der Funktion.
    * 
    * @param model
    *           Model der Optimierung.
    */
   public void clearPlot(Model model, Matrix t) {
      // The model must be set before setPoints, which reads its data. The parameter t is not read
      // here.
      this.model = model;
      setPoints();
      err.removeAllElements();
      dx.removeAllElements();
      function2D.removeAllElements();

      // Replays the currently selected view so it is rebuilt from the new model with the now empty
      // histories.
      actionPerformed(new ActionEvent(this, 0, type.bez));
   }

   /**
    * Zeichnet die Punkte auf das Koordinatensystem.
    */
   private void setPoints() {
      mathpanel2d.add(pointPlot);
      pointPlot.clearpoints();
      // Only one-variable models have points that can be drawn in the plane. For any other
      // dimension pointPlot stays empty.
      if (model.getDimVar() != 1) {
         return;
      }

      int indexDep = model.getIndexDependedVar();
      // With two data rows, the other row is the independent variable: a dependent index of 0
      // gives 1, and 1 gives 0.
      int indexInd = (indexDep + 1) % 2;

      /* es wird nur mit Punkten für 1D gearbeitet */
      double[][] data = model.getData();
      // Data is laid out as data[row][sample], so data[0].length is the number of samples.
      for (int i = 0; i < data[0].length; i++) {
         pointPlot.addPoint(new Punkt2D(data[indexInd][i], data[indexDep][i]));
      }
      // The point plot leaves the scene again. Only plotFun and set add it back, while the
      // function view is active.
      mathpanel2d.delete(pointPlot);
   }

   /**
    * Wird in jedem Schritt aufgerufen der Optimierung. Es wird der Fehler nach der Optimierung übergeben
    * und die Änderung des Parametervektors sowie der aktuelle Parametervektor.
    * 
    * @param it
    *           Anzahl der Iteration.
    * @param f
    *           Fehler der Optimierung.
    * @param dx
    *           Die Änderung des Parametervektors.
    * @param t
    *           Der aktuelle Parametervektor.
    */
   public void set(int it, Matrix f, Matrix dx, Matrix t) {
      // A residual norm of 0 gives log10 = -Infinity. getLimits copes with such infinite values.
      double err = Math.log10(f.normF());
      this.err.add(new Punkt2D(it, err));
      // The -1 is only a placeholder. When dx is null, no dx point is stored or drawn.
      double dx_norm = -1;
      if (dx != null) {
         dx_norm = Math.log10(dx.normF());
         this.dx.add(new Punkt2D(it, dx_norm));
      }

      Vector<Punkt2D> points = null;
      // A multi-dimensional model cannot show the function view, so the view falls back to off.
      // Because of that, points can be null only when the switch is not in case fun.
      if (model.getDimVar() != 1 && type.equals(Type.fun)) {
         type = Type.off;
         actionPerformed(new ActionEvent(this, 0, type.bez));
      } else if (model.getDimVar() == 1) {
         points = getFunction(t.getArray()[0]);
         // Every one-variable step is recorded, whatever view is active, so plotFun can later
         // rebuild the whole history.
         function2D.add(points);
      }

      switch (type) {
      case err:
         graph2D.addPoint(new Punkt2D(it, err));
         mathpanel2d.getScene2d().setLimits(getLimits(graph2D));
         mathpanel2d.repaint();
         break;
      case dx:
         if (dx != null) {
            graph2D.addPoint(new Punkt2D(it, dx_norm));
            mathpanel2d.getScene2d().setLimits(getLimits(graph2D));
            mathpanel2d.repaint();
         }
         break;
      case fun:
         // From the second recorded step on, the previous curve is turned grey and kept as
         // history, and a fresh curve takes its place.
         if (function2D.size() > 1) {
            graph2D.setLineColor(COLOR_HISTORY);
            graph2D.setColor(COLOR_HISTORY);
            old_graph2d.add(graph2D);
            graph2D = newGraph(0);
            mathpanel2d.add(graph2D);
         }
         // new Vector(points) copies the list, so the plotted curve does not share its storage
         // with the entry in function2D.
         graph2D.setPoints(new Vector(points));
         // The limits cover the data points, the current curve and every grey curve, so all of
         // them stay in view.
         CoordinateRect2D limits = getLimits(graph2D).combine(getLimits(pointPlot));
         for (Graph2D g : old_graph2d) {
            limits = limits.combine(getLimits(g));
         }
         mathpanel2d.getScene2d().setLimits(limits);
         mathpanel2d.add(pointPlot);
         mathpanel2d.repaint();
         break;
      case off:
         break;
      }
   }

   /**
    * <p>
    * Holt von dem Graph die Grenzen des Koordinantensystem. Da die Grenzen des Systems nur horizontale und
    * vertikale Geraden sind kann es vorkommen das Punkte des Graphen außerhalb des Koordinantensystems
    * liegen. Darum wird hier überprüft ob der Graph Unendliche Grenzen übergeben hat. Wenn es der Fall ist,
    * wird der Grenzwert mit den extrem Werten der Punkte des Graphen ersetzt.
    * </p>
    * <p>
    * Dabei wird zum endlichen Extremwert der Betrag des Extremwerts addiert (Maximum) bzw. abgezogen
    * (Minimum).
    * </p>
    * 
    * @param graph
    *           Der Graph von welchem die Grenzen des Koordinantensystem angefragt sind.
    * @return Rechteck das die Grenzen den Koordinantensystem beinhalted.
    */
   private CoordinateRect2D getLimits(Graph2D graph) {
      // Precondition: the graph has at least one point, because getFinitMax and getFinitMin call
      // firstElement, which throws on an empty Vector.
      CoordinateRect2D limits = graph.getLimits();
      Vector points = graph.getPoints();

      Punkt2D p;
      // An infinite bound is widened away from zero using the finite extreme. For example, a
      // maximum x of 5 gives xmax = 10, a minimum y of -3 gives ymin = -6, and a minimum x of 2
      // gives xmin = 0. An extreme of 0 gives a bound of 0.
      if (Double.isInfinite(limits.xmax)) {
         p = getFinitMax(points);
         limits.xmax = p.x + Math.abs(p.x);
      }
      if (Double.isInfinite(limits.ymax)) {
         p = getFinitMax(points);
         limits.ymax = p.y + Math.abs(p.y);
      }
      if (Double.isInfinite(limits.xmin)) {
         p = getFinitMin(points);
         limits.xmin = p.x - Math.abs(p.x);
      }
      if (Double.isInfinite(limits.ymin)) {
         p = getFinitMin(points);
         limits.ymin = p.y - Math.abs(p.y);
      }
      return limits;

   }

   /**
    * Holt unter allen Punkten den größten endlichen ersten Wert und den größten endlichen zweiten Wert und
    * liefert diese als {@link Punkt2D} zurück.
    * 
    * @param points
    *           Die gegebenen Punkte.
    * @return Die größten ersten und zweiten werte der übergebenen Punkte.
    */
   private Punkt2D getFinitMax(Vector points) {
      // The first point seeds the result as a copy, so the graph's own point is never changed.
      // After that, infinite coordinates are skipped.
      Punkt2D pp = getPunkt2D(points.firstElement());
      Punkt2D p = new Punkt2D(pp.x, pp.y);
      for (int i = 1; i < points.size(); i++) {
         pp = getPunkt2D(points.elementAt(i));
         if (!Double.isInfinite(pp.x) && p.x < pp.x) {
            p.x = pp.x;
         }
         if (!Double.isInfinite(pp.y) && p.y < pp.y) {
            p.y = pp.y;
         }
      }
      return p;
   }

   /**
    * Holt unter allen Punkten den kleinsten endlichen ersten Wert und den kleinsten endlichen zweiten Wert
    * und liefert diese als {@link Punkt2D} zurück.
    * 
    * @param points
    *           Die gegebenen Punkte.
    * @return Die kleinsten ersten und zweiten werte der übergebenen Punkte.
    */
   private Punkt2D getFinitMin(Vector points) {
      // Same scheme as getFinitMax, keeping the smaller values instead.
      Punkt2D pp = getPunkt2D(points.firstElement());
      Punkt2D p = new Punkt2D(pp.x, pp.y);
      for (int i = 1; i < points.size(); i++) {
         pp = getPunkt2D(points.elementAt(i));
         if (!Double.isInfinite(pp.x) && p.x > pp.x) {
            p.x = pp.x;
         }
         if (!Double.isInfinite(pp.y) && p.y > pp.y) {
            p.y = pp.y;
         }
      }
      return p;
   }

   /**
    * Generiert einen neuen Graph mit der Punktgröße radius.
    * 
    * @param radius
    *           Radius der Punkte, wenn radius = 0 dann werden nur Graphlinien dargestellt
    */
   private PointPlot2D newGraph(int radius) {
      PointPlot2D graph = new PointPlot2D();

      graph.setPointRadius(radius);
      graph.connectPoints(true);
      graph.setLineColor(COLOR_GRAPH);
      // With radius 0 the points are not drawn, so the point colour is matched to the line colour.
      if (radius == 0) {
         graph.setColor(COLOR_GRAPH);
      } else {
         graph.setColor(COLOR_STEP);
      }
      return graph;
   }

   /**
    * Graph point lists are raw Vectors that may hold Punkt2D or MathPoint2D. Any other element
    * type throws IllegalArgumentException.
    */
   public Punkt2D getPunkt2D(Object o) {
      if (o instanceof Punkt2D) {
         return (Punkt2D) o;
      }
      if (o instanceof MathPoint2D) {
         return new Punkt2D(((MathPoint2D) o).getX(), ((MathPoint2D) o).getY());
      }
      throw new IllegalArgumentException();
   }

   /**
    * Berechnet die Punkte des Graphen der Funktion und gibt diese als Vector zurück.
    * 
    * @param t
    *           Der Parametervektor mit dem die Funktion berechnet wird.
    * @return Der Vector mit allen Punkten (Paare von Funktionswert und Variablenwert) die zum zeichnen des
    *         Graphen benötigt werden. <br>
    *         Wenn die Optimierung in Mehrdimensionaler Variablen optimiert wird, dann wird null
    *         zurückgegeben.
    */
   private Vector<Punkt2D> getFunction(double[] t) {
      // Returns null for multi-dimensional models. The callers only use the result when the model
      // has one variable.
      if (model.getDimVar() != 1) {
         return null;
      }

      Vector<Punkt2D> ret = new Vector<Punkt2D>();

      // The curve spans the data range of the independent variable, sampled with POINTS = 100
      // through IntervalIterator.
      double x0 = model.getMin()[(model.getIndexDependedVar() + 1) % 2];
      double x1 = model.getMax()[(model.getIndexDependedVar() + 1) % 2];

      double[] x;
      for (IntervalIterator it = new IntervalIterator(x0, x1, POINTS); it.hasNext();) {
         x = new double[] { it.nextdouble() };
         // The model is evaluated with a one-element variable array and the current parameter
         // vector t.
         ret.add(new Punkt2D(x[0], model.getValue(x, t)));
      }
      return ret;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      Type t;

      // Everything the previous view added is removed first, so each view starts from an empty
      // scene apart from the axes.
      mathpanel2d.delete(pointPlot);
      for (Graph2D g : old_graph2d) {
         mathpanel2d.delete(g);
      }
      old_graph2d.removeAllElements();
      graph2D.clearpoints();

      // The action command must be the label of one of the Type values. getTypForBez returns null
      // otherwise, and a switch on a null enum throws NullPointerException.
      t = Type.getTypForBez(e.getActionCommand());
      switch (t) {
      case err:
         plotErr();
         break;
      case dx:
         plotDx();
         break;
      case fun:
         plotFun();
         break;
      case off:
         main.display(null);
         break;
      }
      // type is set only after plotting, so a failing plot leaves the previous type in place.
      type = t;

      mathpanel2d.repaint();
   }

   private void plotFun() {
      // Until clearPlot has set a model, or when the model has more than one variable, the
      // function view shows nothing.
      if (model == null || model.getDimVar() != 1) {
         main.display(null);
         return;
      }
      graph2D.setPointRadius(0);
      graph2D.setLineColor(COLOR_GRAPH);
      graph2D.setColor(COLOR_GRAPH);

      // The axes are labelled "x" followed by the row index, for example "x1" against "x0" when
      // the dependent index is 0.
      axes2D.setCaptionXAxis("x" + ((model.getIndexDependedVar() + 1) % 2)); //$NON-NLS-1$ 
      axes2D.setCaptionYAxis("x" + (model.getIndexDependedVar())); //$NON-NLS-1$ 

      mathpanel2d.add(pointPlot);
      CoordinateRect2D limits = getLimits(pointPlot);

      /* Wenn der Optimierungsverlauf gespeichert ist, dann werden alle vergangenen Graphen angezeigt */
      if (function2D.size() > 0) {

         // All curves except the last are drawn grey as history. The last one becomes graph2D,
         // drawn in the normal graph colour.
         for (int i = 0; i < function2D.size() - 1; i++) {
            PointPlot2D g = newGraph(0);
            mathpanel2d.add(g);
            g.setLineColor(COLOR_HISTORY);
            g.setColor(COLOR_HISTORY);
            g.setPoints(function2D.get(i));
            old_graph2d.add(g);
         }
         mathpanel2d.delete(graph2D);
         graph2D.setPoints(new Vector(function2D.lastElement()));
         limits = limits.combine(getLimits(graph2D));
         graph2D.setPointRadius(0);
         mathpanel2d.add(graph2D);
      }
      main.display(mathpanel2d);

      // The limits also cover the history curves, so earlier iterations stay visible.
      for (Graph2D g : old_graph2d) {
         limits = limits.combine(getLimits(g));
      }
      mathpanel2d.getScene2d().setLimits(limits);
   }

   private void plotDx() {
      graph2D.setPointRadius(RADIUS_STEP);
      graph2D.setLineColor(COLOR_GRAPH);
      graph2D.setColor(COLOR_STEP);

      axes2D.setCaptionXAxis(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.10")); //$NON-NLS-1$ //$NON-NLS-2$
      axes2D.setCaptionYAxis(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.11")); //$NON-NLS-1$ //$NON-NLS-2$

      // The plot is rebuilt from the stored log10 step sizes: iteration on x, log10 of the norm of
      // dx on y.
      for (Punkt2D p : dx) {
         graph2D.addPoint(p);
      }
      mathpanel2d.getScene2d().setLimits(getLimits(graph2D));
      main.display(mathpanel2d);
   }

   private void plotErr() {
      graph2D.setPointRadius(RADIUS_STEP);
      graph2D.setLineColor(COLOR_GRAPH);
      graph2D.setColor(COLOR_STEP);

      axes2D.setCaptionXAxis(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.10")); //$NON-NLS-1$ //$NON-NLS-2$
      axes2D.setCaptionYAxis(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.12")); //$NON-NLS-1$ //$NON-NLS-2$

      // The plot is rebuilt from the stored log10 residual norms, one point per iteration.
      for (Punkt2D p : err) {
         graph2D.addPoint(p);
      }
      mathpanel2d.getScene2d().setLimits(getLimits(graph2D));
      main.display(mathpanel2d);

   }

   /**
    * Erzeugt das Panel für die Optionen, die vor bzw. während der Optimierung gemacht werden können.
    */
   public Component initOption() {
      TitledPanel panel = new TitledPanel(Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.2")); //$NON-NLS-1$ //$NON-NLS-2$
      panel.setMaximumSize(new Dimension(1000, 100));
      panel.setLayout(new GridBagLayout());

      panel.add(new JLabel(Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.0")), //$NON-NLS-1$ //$NON-NLS-2$
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0));
      panel.add(textTol, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

      panel.add(new JLabel(Messages.getString("uibk.applets.gaussNewton.messages", "PanelInput.1")), //$NON-NLS-1$ //$NON-NLS-2$
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                  new Insets(5, 0, 0, 0), 0, 0));
      panel.add(textMaxStep, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

      // The checkbox starts unselected, so line search is off until it is chosen or
      // setLineSearch(true) is called.
      lineSearch.setSelected(false);
      // The checkbox spans both columns, under the two label and field rows.
      panel.add(lineSearch, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

      return panel;
   }

   /**
    * Setzt die Toleranz des Optimierungsabbruchs.
    * 
    * @param tol
    */
   public void setTol(Double tol) {
      // tol must not be null, because toString is called on it.
      textTol.setText(tol.toString());
   }

   /**
    * Holt die Toleranz für den Optimierungsabbruch.
    * 
    * @return Toleranz für den Abbruch
    * @throws Exception
    *            Wenn im Textfeld ungeigneter Werte stehen.
    */
   public double getTol() throws Exception {
      return textTol.getValue();
   }

   /**
    * Setzt die Max Zahl der Optimerungsschritte.
    * 
    * @param maxStep
    */
   public void setMaxStep(Integer maxStep) {
      // maxStep must not be null, because toString is called on it.
      textMaxStep.setText(maxStep.toString());
   }

   /**
    * Holt die max Zahl der Optimerungsschritte.
    * 
    * @return max Zahl der Optimerungsschritte
    * @throws Exception
    *            Wenn im Textfeld ungeigneter Werte stehen.
    */
   public int getMaxStep() throws Exception {
      return textMaxStep.getValue();
   }

   /**
    * 
    * @return true wenn lineSearch gewählt ist, sonst false.
    */
   public boolean isLineSearch() {
      return lineSearch.isSelected();
   }

   /**
    * Setzt, ob Line Search verwendet wird oder nicht.
    * 
    * @param b
    */
   public void setLineSearch(boolean b) {
      lineSearch.setSelected(b);
   }

   /**
    * Anzeigetyp.
    * 
    */
   private enum Type {

      /** Fehler bei der Minimierung */
      err(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.0")), //$NON-NLS-1$ //$NON-NLS-2$

      /** die Änderung des Parametervektors. */
      dx(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.1")), //$NON-NLS-1$ //$NON-NLS-2$

      /** Graph der Funktion mit den aktuellen Parametern */
      fun(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.2")), //$NON-NLS-1$ //$NON-NLS-2$

      /** Keine Anzeige */
      off(Messages.getString("uibk.applets.gaussNewton.messages", "PanelPlot.3")); //$NON-NLS-1$ //$NON-NLS-2$

      /** Bezeichnung der Anzeige */
      private final String bez;

      /**
       * Damit werden die einzelenen Anzeigen zusammengeschlossen.
       */
      private static final ButtonGroup group = new ButtonGroup();

      /**
       * Konstruktor.
       * 
       */
      private Type(String bez) {
         // bez serves as both the button label and the action command, which lets getTypForBez map
         // a click back to its type.
         this.bez = bez;
      }

      /**
       * Liefert ein {@link JRadioButton} der mit dem übergebenen {@link ActionListener} verknüpft ist.
       * 
       * @param listener
       *           Listener der auf Veränderung des RadioButtons reagiert.
       * @return ein {@link JRadioButton} für den betreffenden Typ.
       */
      public JRadioButton getRadioButton(ActionListener listener) {
         JRadioButton button = new JRadioButton(bez);
         button.addActionListener(listener);
         button.setActionCommand(bez);
         // The group is static, so it is shared by every button created for any panel, and only
         // one of them can be selected at a time.
         group.add(button);
         if (this.equals(off)) {
            button.setSelected(true);
         }
         return button;
      }

      /**
       * Liefert den {@link Type}, der mit der gegebenen Bezeichnung gekennzeichnet ist.
       * 
       * @param bez
       *           Bezeichnung des Anzeigetyps
       * @return Den {@link Type} der mit bez bezeichnet ist.
       */
      public static Type getTypForBez(String bez) {
         // If two types had the same label, the first match in declaration order would win.
         for (Type t : values()) {
            if (t.bez.equals(bez)) {
               return t;
            }
         }
         return null;
      }

   }

}
