package syvodex.lib.math.optimization.unidimensional;

/**
 * A function of one real variable that also knows its first derivative. The
 * solvers' derivative methods and the derivative bracketing and locating
 * algorithms need it.
 */
public interface Derivative extends UniDimensionalFunction {

	/**
	 * Returns the first derivative of the function at the given point.
	 * 
	 * @param x
	 *            the point
	 * @return f'(x)
	 */
	public double getDerivativeAt(double x);
}
