package syvodex.lib.math.optimization.unidimensional;

/**
 * Thrown when an algorithm spends all its iterations; it carries the best
 * point found so far.
 */
public class TooManyUniDimensionalIterationsException extends
        UniDimensionalException {

	private double partialResult;

	/**
	 * Constructs a <CODE>TooManyUniDimensionalIterationsException</CODE>
	 * holding the partial result.
	 * 
	 * @param partialResult
	 *            the best point found before the iterations ran out
	 */
	public TooManyUniDimensionalIterationsException(double partialResult) {
		super("Too many iterations; the best point so far is " + partialResult);
		this.partialResult = partialResult;
	}

	/**
	 * Returns the best point found before the iterations ran out.
	 */
	public double getPartialResultDouble() {
		return partialResult;
	}
}
