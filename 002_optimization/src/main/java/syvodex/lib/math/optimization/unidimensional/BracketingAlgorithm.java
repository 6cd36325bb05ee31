package syvodex.lib.math.optimization.unidimensional;

import java.io.Serializable;

/**
 * An algorithm that encloses the extremum of a function nearest to a point in
 * a <CODE>Bracket</CODE>, for a <CODE>LocateAlgorithm</CODE> to pin down.
 */
public interface BracketingAlgorithm extends Serializable {

	/**
	 * Brackets the nearest extremum, of either kind, to the right of a point.
	 * 
	 * @param start
	 *            the point to search from
	 * @param f
	 *            the function
	 * @param probe
	 *            the first step
	 * @param maxstep
	 *            the bound on the growth of the steps, each step being at most
	 *            this many times the one before
	 * @return the bracket, or null when the steps run off to infinity, or no
	 *         longer move, without finding an extremum
	 * @exception InvalidUniDimensionalFunctionException
	 *                the function gave NaN
	 */
	public Bracket bracketUnidir(double start, UniDimensionalFunction f,
	        double probe, double maxstep);

	/**
	 * Brackets the nearest extremum, of either kind, on either side of a point.
	 * 
	 * @param start
	 *            the point to search from
	 * @param f
	 *            the function
	 * @param probe
	 *            the first step
	 * @param maxstep
	 *            the bound on the growth of the steps, each step being at most
	 *            this many times the one before
	 * @return the bracket, or null when no extremum was found on either side
	 * @exception InvalidUniDimensionalFunctionException
	 *                the function gave NaN
	 */
	public Bracket bracketBidir(double start, UniDimensionalFunction f,
	        double probe, double maxstep);
}
