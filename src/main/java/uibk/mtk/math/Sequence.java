package uibk.mtk.math;

import java.util.Hashtable;
import java.util.Vector;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Eine rekursiv definierte Folge wie a(n)=a(n-1)+2.
 */
public class Sequence {
	private final Expr formula;
	private final int depth;
	private final int[] offsets;
	private final Variable[] earlier;
	private Variable index;

	/**
	 * @param variables die Indexvariable und jedes "a(n-k)" mit seiner Variablen
	 * @param rekindices die Abstaende k
	 * @param depth der groesste Abstand, so viele Startwerte braucht die Folge
	 */
	public Sequence(Hashtable variables, Expr formula, Vector rekindices, int depth) {
		this.formula = formula;
		this.depth = depth;
		offsets = new int[rekindices.size()];
		earlier = new Variable[rekindices.size()];
		// Die Indexvariable ist die einzige, die nicht "a(n-k)" heisst.
		for (Object name : variables.keySet())
			if (!((String) name).startsWith("a(")) //$NON-NLS-1$
				index = (Variable) variables.get(name);
		for (int i = 0; i < offsets.length; i++) {
			offsets[i] = (Integer) rekindices.get(i);
			earlier[i] = (Variable) variables.get("a(" + index.getName() + "-" + offsets[i] + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Die Glieder a(0) bis a(count-1); a(0) bis a(depth-1) sind die Startwerte.
	 */
	public double[] getTerms(double[] startValues, int count) {
		double[] a = new double[count];
		for (int n = 0; n < count; n++) {
			if (n < depth) {
				a[n] = startValues[n];
				continue;
			}
			index.setValue(n);
			for (int i = 0; i < offsets.length; i++)
				earlier[i].setValue(a[n - offsets[i]]);
			a[n] = formula.value();
		}
		return a;
	}
}
