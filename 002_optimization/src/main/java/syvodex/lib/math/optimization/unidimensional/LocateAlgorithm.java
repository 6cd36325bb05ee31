package syvodex.lib.math.optimization.unidimensional;

import java.io.Serializable;

/**
 * An algorithm that pins down the extremum enclosed in a <CODE>Bracket</CODE>.
 */
public interface LocateAlgorithm extends Serializable {

	/**
	 * Locates the extremum of the bracket's kind inside the bracket.
	 * 
	 * @param b
	 *            the bracket
	 * @param f
	 *            the function
	 * @param precision
	 *            the accuracy wanted for the location
	 * @param maxiterations
	 *            the most function evaluations to spend
	 * @return the location of the extremum
	 * @exception TooManyUniDimensionalIterationsException
	 *                the iterations ran out; the best point so far is attached
	 * @exception InvalidUniDimensionalFunctionException
	 *                the function gave NaN or an infinite value inside the
	 *                bracket
	 */
	public double locate(Bracket b, UniDimensionalFunction f, double precision,
	        int maxiterations);
}
