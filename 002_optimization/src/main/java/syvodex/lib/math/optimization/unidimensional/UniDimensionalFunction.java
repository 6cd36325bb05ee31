package syvodex.lib.math.optimization.unidimensional;

import syvodex.lib.math.optimization.Function;

/**
 * A function of one real variable, as the <CODE>UniDimensionalSolver</CODE>
 * and the <CODE>EasySolver</CODE> work with it.
 */
public interface UniDimensionalFunction extends Function {

	/**
	 * Returns the value of the function at the given point.
	 * 
	 * @param x
	 *            the point
	 * @return f(x)
	 */
	public double getValueAt(double x);
}
