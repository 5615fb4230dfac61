package uibk.applets.gaussNewton;

import Jama.Matrix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import uibk.mtk.swing.datatable.DataTable;

public class InteractionControl implements ActionListener {

	private final AppletGaussNewton main; // The applet
	private PanelFunction panelFunction; //PanelFunction (input control)					
	private final DataTable table; // Object with pasted data
	private final Report report;
	private final Model model = new Model();
	private final PanelOption panelOption; //PanelOption(controls for stepwise calculation)
	private Matrix t; //Result of the calculation
	private boolean armijoCondSatisfied = true; // Wird benutzt zur Lösungskontrolle
	private int it = 0; //iteration 

	InteractionControl(AppletGaussNewton main, DataTable table, Report report, PanelOption panelOption) {
		this.main = main;
		this.table = table;
		this.report = report;
		this.panelOption = panelOption;
	}

	public void setPanelFunction(PanelFunction panelFunction){
		this.panelFunction=panelFunction;
	}
	/**
	 * Verarbeitung aller Aktionen
	 *
	 * @param ev
	 *            ActionEvent mit Aktion des Benutzers
	 */
	public void actionPerformed(final ActionEvent ev) {

		try {

			if (ev.getActionCommand().equals("getData")) {//$NON-NLS-1$

				// aktuelle Daten einlesen
				readData(panelFunction.getVisibleModel());

			} else if (ev.getActionCommand().equals("step")) {//$NON-NLS-1$
				step();
			} 
			else if (ev.getActionCommand().equals("solve")) {//$NON-NLS-1$
				solve();
			}
		} catch (final Exception e) {
			e.printStackTrace();
			main.getReporter().reportException(null, e, main);
		}
	}

	/**
	 * Daten lesen, Modell initialisieren und Startwerte darstellen
	 *
	 * @throws Exception
	 */
	public void readData(PanelModel panelModel) throws Exception {
		t = model.readData(table, panelModel);
		it = 0;
		panelOption.clearPlot(model,t);
		panelOption.set(it, model.getValue(t),null, t);
		// Reset so that a failure with the previous data does not block the new run.
		armijoCondSatisfied = true;
		report.clear();
	}

	/**
	 * Runs steps until maxStep steps are done, a step norm is at or below tol, or a line search
	 * fails. At least one step always runs. Always returns null.
	 */
	private Matrix solve() throws Exception {
		int i=0;
		Matrix dx;
		do {
			dx = step();
			i++;
		} while (i < panelOption.getMaxStep() && (dx.normF() > panelOption.getTol()) && armijoCondSatisfied);
		if (armijoCondSatisfied == false){
			report.println("Armijo-Goldstein Bedingung nicht erf\u00fcllt");//$NON-NLS-1$
		}
		return null; 
	}


	/**
	 * One Gauss-Newton step: dx solves J*dx = f (Jama uses least squares when J is not square),
	 * and t, a 1-by-dimPar row, moves to t - lambda*dx^T. Needs a prior getData, which sets t.
	 */
	private Matrix step() throws Exception {

		Matrix fs = new Matrix(model.getJacobian(t.getArray()[0]));
		Matrix f = model.getValue(t);
		Matrix dx = fs.solve(f.transpose());

		//	Berechnung von lambda
		it++; // Iteration
		report.println("----------------it: "+it+"---------------");//$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$
		if (panelOption.isLineSearch()) {
			double alpha = .0001;
			double lambda = 1.;
			double lambdaprev = 0.;
			int retcode = 2; // 0 Wenn Bedingung erfüllt ist, 1 wenn Bedingung nicht erfüllbar ist, 2 wenn Bedingung noch nicht erfüllt ist 
			double fNorm=0., fprevNorm=0.,foldNorm;
			//Bedingung ist ||f(x^n)_(i+1)||<= ||f(x^n)_i||+alpha*lambda*slope_n
			//slope_n = -(f'(x^n)^T*f(x^n))^T*dx

			// normF is the Euclidean norm of a row or column; it also ends where the model gives NaN.
			foldNorm = f.normF();
			// Slope term for the acceptance test. dx is a column, so the product is 1x1.
			double initslope=-fs.transpose().times(f.transpose()).transpose().times(dx).getArray()[0][0]; // Tangentialrichtung
			report.println("foldNorm + alpha * lambda * initslope: "+(foldNorm + alpha * lambda * initslope));//$NON-NLS-1$
			while(retcode>=2 && armijoCondSatisfied == true){
				Matrix tempT = t.minus(dx.transpose().times(lambda));
				fNorm=model.getValue(tempT).normF();
				report.println("fNorm: "+fNorm);//$NON-NLS-1$
				if (fNorm <= foldNorm + alpha * lambda * initslope){
					retcode = 0;
					t = tempT;
					f = model.getValue(t);
					break;
				} 
				else if (lambda < 10e-6){
					retcode = 1;
					break;
				} 
				else {
					double lambdatemp;
					if(lambda==1.){
						// The first retry fits a quadratic; later retries fit a cubic through the
						// last two trials.
						lambdatemp=-initslope/(2*(fNorm-foldNorm-initslope));	
					}
					else{
						double a=1/(lambda-lambdaprev)*((fNorm-foldNorm-lambda*initslope)/(lambda*lambda)-(fprevNorm-foldNorm-lambdaprev*initslope)/(lambdaprev*lambdaprev));
						double b=1/(lambda-lambdaprev)*(lambda/(lambdaprev*lambdaprev)*(fprevNorm-foldNorm-lambdaprev*initslope)-lambdaprev/(lambda*lambda)*(fNorm-foldNorm-lambda*initslope));
						double disc=b*b-3*a*initslope;
						// Falls back to the quadratic form to avoid dividing by zero.
						if (a==0.){
							lambdatemp=-initslope/(2*b);
						}
						else{
							lambdatemp=(-b+Math.sqrt(disc))/(3*a);
						}
					}
					lambdaprev=lambda;
					fprevNorm=fNorm;
					// A negative discriminant or an undefined norm (the model has no value there) gives
					// no trial value; then lambda is halved, so the search still ends.
					if (Double.isNaN(lambdatemp)) lambdatemp = .5*lambdaprev;
					// The next lambda is clamped to between 0.1 and 0.5 times the previous one,
					// e.g. 0.1 to 0.5 after the first try.
					lambda = Math.min(Math.max(.1*lambdaprev, lambdatemp), .5*lambdaprev);
					report.println("Lambda: "+lambda);//$NON-NLS-1$
				}
			}
			if (retcode == 1){
				// Once false, solve stops, and later line-search steps skip the search and leave t
				// unchanged until getData or a step without line search resets it.
				armijoCondSatisfied = false;

			}
		}
		else{
			t = t.minus(dx.transpose());
			armijoCondSatisfied = true;
		}
		panelOption.set(it, model.getValue(t), dx, t);
		report.println("Fx Norm: "+  f.normF());//$NON-NLS-1$
		report.println("DX NORM: "+dx.normF());//$NON-NLS-1$
		report.println("t: " + Arrays.toString(t.getRowPackedCopy()));//$NON-NLS-1$
		
		return dx;
	}
}
