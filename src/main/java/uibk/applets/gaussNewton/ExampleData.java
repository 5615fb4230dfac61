package uibk.applets.gaussNewton;

import java.util.TreeMap;

import uibk.mtk.lang.Messages;

public final class ExampleData {

	/**
	 * Each data array is indexed data[column][row], and every column needs the same number of
	 * rows. tol and maxSteps are defaults that a set may override, as the last two sets do with
	 * tol 1e-5.
	 */
	public static class DataSet {

		public String[] labels;
		public double[][] data;
		public double tol = 1e-9;
		public int maxSteps = 90;
		String name, dependentVar, model, parameter;
		double initPoints[];
		Class type;
	}

	/**
	 * Keyed by display name and kept in sorted order. A put with an existing name replaces the
	 * earlier set, so bundle names must be distinct.
	 */
	private static final TreeMap<String, DataSet> allsets = new TreeMap<String, DataSet>();

	static {
		// Special case to add the customized values as the first set!
		DataSet set = new DataSet();
		set.data = null;
		// This all-null entry stands for user-entered values, so code reading it must cope with
		// null data, model and type.
		set.name = ""; //$NON-NLS-1$
		set.labels = null;
		set.dependentVar = null;
		set.model = null;
		set.parameter = null;
		set.initPoints = null;
		set.type = null;
		allsets.put(set.name, set);

		set = new DataSet();
		set.data = new double[][] {
				{ 73, 73, 93, 60, 83, 73, 74, 68, 71, 57, 68, 80, 55, 70, 60, 78, 70, 92, 60, 70, 80, 68, 71, 85, 69, 73, 84, 70, 73, 69, 66, 70, 80, 80, 69, 85, 95, 70, 72, 82, 66, 71, 63, 75 },
				{ 186, 178, 199, 168, 187, 184, 176, 176, 176, 170, 176, 186, 169, 178, 174, 178, 169, 190, 170, 167, 183, 176, 167, 189, 173, 180, 186, 180, 176, 189, 178, 175, 184, 186, 185, 191, 185, 193, 178, 187, 182, 179, 173, 183 } };

		set.name = Messages.getString("uibk.applets.gaussNewton.messages", "ExampleData.0");//$NON-NLS-1$ //$NON-NLS-2$
		set.labels = new String[] { Messages.getString("uibk.applets.gaussNewton.messages", "ExampleData.1"), Messages.getString("uibk.applets.gaussNewton.messages", "ExampleData.2") };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		set.dependentVar = "x1";//$NON-NLS-1$
		set.model = "t*x2";//$NON-NLS-1$
		set.parameter = "t";//$NON-NLS-1$
		set.initPoints = new double[] { 0.1 };
		set.type = PanelModel_1D.class;

		allsets.put(set.name, set);

		set = new DataSet();
		set.data = new double[][] {
				{ 8,  -4,  1 },
				{ 6,   5, -3 },
				{ 0.733038, -0.383972, 1.18682 } };

		set.name = Messages.getString("uibk.applets.gaussNewton.messages", "ExampleData.3");//$NON-NLS-1$ //$NON-NLS-2$
		set.labels = new String[] { "zeta [x1]", "eta [x2]", "alpha [x3]" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		set.dependentVar = "x3"; // on which depends our value//$NON-NLS-1$
		set.model = "atan((y-x2)/(x-x1))";//$NON-NLS-1$
		set.parameter = "x,y";//$NON-NLS-1$
		set.initPoints = new double[] { 3., 2. };
		set.type = PanelModel_1D.class;

		allsets.put(set.name, set);

		// Exponential model: x2 = alpha*exp(beta*x1^2)
		set = new DataSet();
		set.data = new double[][] {
				{ 0, 1, 2, 3},                     // x1
		        { 10, 11, 15, 25},				   // x2
		        };

		set.name = Messages.getString("uibk.applets.gaussNewton.messages", "ExampleData.4");//$NON-NLS-1$ //$NON-NLS-2$
		set.labels = new String[] { "x1", "x2" };//$NON-NLS-1$ //$NON-NLS-2$
		set.dependentVar = "x2";//$NON-NLS-1$
		set.model = "alpha*exp(beta*x1^2)";//$NON-NLS-1$
		set.parameter = "alpha,beta";//$NON-NLS-1$
		set.initPoints = new double[] { 10,1. };
		set.type = PanelModel_1D.class;

		allsets.put(set.name, set);

		// System of equations without dependent variable
		set = new DataSet();

		// An exact fit exists. With t1=1 and t2=2 the first equation gives x2 = x1^2+4 (5, 8, 13,
		// 20, 29) and the second gives x3 = 2*x1. Five rows and two equations give ten residuals.
		set.data = new double[][] { { 1, 2, 3, 4, 5 }, // x1
		                            { 5, 8, 13, 20, 29 }, // x2
		                            { 2, 4 , 6, 8, 10 } // x3
		};
		set.name = Messages.getString("uibk.applets.gaussNewton.messages","ExampleData.6");
		set.labels = new String[] { "x1", "x2", "x3" };//$NON-NLS-1$ //$NON-NLS-2$
		set.dependentVar = ""; // No dependent variable//$NON-NLS-1$
		set.model = "t1*x1^2+t2^2-x2,t1^2*t2*x1-x3";
		set.parameter = "t1,t2";
		set.initPoints = new double[] { 0.6,0.7 };
		set.type = PanelModel_nD.class;
		
		allsets.put(set.name, set);

		set = new DataSet();
		set.data = new double[][] { 
				{ -0.0195, -0.0078,  0.018, -0.008, 0.0385,  0.011,   0.018,  -0.042 }, // u
		        {  0.055,  0.0518,  0.048, 0.0083, 0.039,  0.002,  0.0155, -0.0103 }, // v
		        {   1,      1,      1,      1,     1,            0.5,  1,      0.5 },  // s
		        {1560,   2210,   3500,    1800,   4960, 2550,   2963,    438 },       // x
		        {4550,   4875,   4400,    1950,   5275, 1550,   2075,    700 },       // y
		        {4505,   4331,   4135,    2625,   3591,  2400,  2854,   2270} };		 // z
        
		
		set.name = Messages.getString("uibk.applets.gaussNewton.messages","ExampleData.7");
		set.labels = new String[] { "u [x1]", "v [x2]", "s [x3]", "x [x4]", "y [x5]", "z [x6]" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		set.dependentVar = ""; // no dependent variable//$NON-NLS-1$

		// first direction vector (index 0 unused)
		String[] h = new String[] { "", "(1/sqrt(a^2+b^2)*b)", "(-1/sqrt(a^2+b^2)*a)", "0" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// second direction vector (index 0 unused)
		String norm;
		norm = "1/sqrt((a^2+b^2)*(a^2+b^2+c^2))";//$NON-NLS-1$
		// Unit vector perpendicular to (a,b,c) and to h. Its squared length is
		// ((a^2+b^2)c^2+(a^2+b^2)^2)/((a^2+b^2)(a^2+b^2+c^2)) = 1.
		String[] g = new String[] { "", norm+"*(-a*c)", norm+"*(-b*c)", norm+"*(a^2+b^2)" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		String col[] = new String[2];	 
		// (x1,x2) rotated by angle t.
		col[0] = "(cos(t)*x1+sin(t)*x2)";//$NON-NLS-1$
		col[1] = "(-sin(t)*x1+cos(t)*x2)";//$NON-NLS-1$

		String[] w = new String[4];
		w[0] = ""; //$NON-NLS-1$
		w[1]="(a+"+col[0]+"*"+h[1]+"+"+col[1]+"*"+g[1]+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		w[2]="(b+"+col[0]+"*"+h[2]+"+"+col[1]+"*"+g[2]+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		w[3]="(c+"+col[0]+"*"+h[3]+"+"+col[1]+"*"+g[3]+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		
		// f1, f2 and f3 are the components of the cross product of w with (x4-X, x5-Y, x6-Z). All
		// three vanish when the two vectors are parallel.
		String f1 = w[1]+"*(x5-Y)-"+ w[2]+"*(x4-X)";//$NON-NLS-1$ //$NON-NLS-2$
		String f2 = w[2]+"*(x6-Z)-"+ w[3]+"*(x5-Y)";//$NON-NLS-1$ //$NON-NLS-2$
		String f3 = w[3]+"*(x4-X)-"+ w[1]+"*(x6-Z)";//$NON-NLS-1$ //$NON-NLS-2$
		// Each residual is scaled by x3. Eight rows and three equations give 24 residuals for
		// seven parameters.
		set.model = "x3*("+f1+"),x3*("+f2+"),x3*("+f3+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		set.parameter = "a,b,c,X,Y,Z,t";//$NON-NLS-1$
		// Start values follow the order in parameter: a,b,c,X,Y,Z,t.
		set.initPoints	=  new double[] {0 ,0.2,  0, 1000, -5000,  3000,   0 };
		set.type = PanelModel_nD.class;
		
		set.tol = 1e-5;
		allsets.put(set.name, set);


		set = new DataSet();
		set.data = new double[][] { 
				{ -0.0195, -0.0078,  0.018, -0.008, 0.0385,  0.011,   0.018,  -0.042 }, // u
		        {  0.055,  0.0518,  0.048, 0.0083, 0.039,  0.002,  0.0155, -0.0103 }, // v
		        {   1,      1,      1,      1,     1,            0.5,  1,      0.5 },  // s
		        {1560,   2210,   3500,    1800,   4960, 2550,   2963,    438 },       // x
		        {4550,   4875,   4400,    1950,   5275, 1550,   2075,    700 },       // y
		        {4505,   4331,   4135,    2625,   3591,  2400,  2854,   2270} };		 // z
        
		set.name = Messages.getString("uibk.applets.gaussNewton.messages","ExampleData.8");
		set.labels = new String[] { "u [x1]", "v [x2]", "s [x3]", "x [x4]", "y [x5]", "z [x6]" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		set.dependentVar = ""; // no dependent variable//$NON-NLS-1$
		// a,b,c,X,Y,Z,t are the parameters, x4,x5,x6 are the given data

		String quAbq;       // a^2+b^2
		String quAbcq;      // a^2+b^2+c^2
		String absH;
		String absG;
		
		quAbq = "(a^2+b^2)";
		quAbcq = "("+quAbq+"+c^2)";
		absH = "sqrt("+quAbq+")";
		String[] hDir = new String[] { "b/"+absH, "-a/"+absH, "0" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		absG ="sqrt("+quAbq+"*"+quAbcq+")"; //$NON-NLS-1$
		String[] gDir = new String[] { "-a*c/"+absG, "-b*c/"+absG, quAbq+"/"+absG }; //$NON-NLS-1$ //$NON-NLS-2$

		String[] col2 = new String[3];
		col2[0] = "(x4-X)";//$NON-NLS-1$
		col2[1] = "(x5-Y)";//$NON-NLS-1$
		col2[2] = "(x6-Z)";//$NON-NLS-1$

		// scale factor of the projection
		String lambda = quAbcq+"/(a*"+col2[0]+"+b*"+col2[1]+"+c*"+col2[2]+")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String alphaL = lambda+"*("+col2[0]+"*"+hDir[0]+"+"+col2[1]+"*"+hDir[1]+"+"+col2[2]+"*"+hDir[2]+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		String betaL = lambda+"*("+col2[0]+"*"+gDir[0]+"+"+col2[1]+"*"+gDir[1]+"+"+col2[2]+"*"+gDir[2]+")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		
		String dirX = "(" +alphaL+")*cos(t)-("+betaL+")*sin(t)";// direction x//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String dirY = "(" +alphaL+")*sin(t)+("+betaL+")*cos(t)";// direction y//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// This set has two equations per row, so the same eight points give 16 residuals.
		set.model = "x3*("+dirX+"-x1),x3*("+dirY+"-x2)";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		set.parameter = "a,b,c,X,Y,Z,t";//$NON-NLS-1$
		set.initPoints	=  new double[] {0  , 0.1,  0,  3000,-5000, 3000, 0 };
		set.type = PanelModel_nD.class;
		
		set.tol = 1e-5;
		allsets.put(set.name, set);
	}

	public static String[] getAllSetNames() {
		return allsets.keySet().toArray(new String[0]);
	}

	/**
	 * Returns null for an unknown name. The stored object itself is returned, so changing its
	 * public fields changes later lookups.
	 */
	public static DataSet getByName(String name) {
		return allsets.get(name);
	}

	private ExampleData() {
	}

}
