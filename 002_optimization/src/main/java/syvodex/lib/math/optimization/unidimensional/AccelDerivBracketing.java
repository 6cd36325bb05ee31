package syvodex.lib.math.optimization.unidimensional;

/**
 * Brackets an extremum by walking from the start with steps that grow by the
 * factor <CODE>maxstep</CODE> each time, until the derivative changes its
 * sign. The function must be a <CODE>Derivative</CODE>.
 */
public class AccelDerivBracketing extends AccelBracketing {

	/**
	 * Creates the algorithm.
	 */
	public AccelDerivBracketing() {
	}

	/**
	 * Returns f(x), throwing when the function is no <CODE>Derivative</CODE>
	 * or gives NaN.
	 */
	double value(UniDimensionalFunction f, double x) {
		return super.value(Evaluation.derivative(f), x);
	}

	/**
	 * Returns the derivative at x.
	 */
	double slope(UniDimensionalFunction f, double x, double fx, double prevx,
	        double prevf) {
		return Evaluation.notNaN(((Derivative) f).getDerivativeAt(x), x);
	}
}
