package syvodex.lib.math.optimization.unidimensional;

/**
 * The checked function evaluations that the bracketing and locating
 * algorithms share.
 */
final class Evaluation {

	private Evaluation() {
	}

	/**
	 * Returns f(x), which must be finite.
	 */
	static double at(UniDimensionalFunction f, double x) {
		return finite(f.getValueAt(x), x);
	}

	/**
	 * Returns f'(x), which must be finite.
	 */
	static double derivativeAt(Derivative f, double x) {
		return finite(f.getDerivativeAt(x), x);
	}

	/**
	 * Returns the function as a <CODE>Derivative</CODE>, which an algorithm
	 * using derivatives needs.
	 */
	static Derivative derivative(UniDimensionalFunction f) {
		if (!(f instanceof Derivative))
			throw new UniDimensionalException(
			        "The algorithm is incompatible with the supplied function type.");
		return (Derivative) f;
	}

	/**
	 * Returns the value, or throws if it is NaN; infinite values pass.
	 */
	static double notNaN(double value, double x) {
		if (Double.isNaN(value))
			throw new InvalidUniDimensionalFunctionException(
			        "The function is NaN at " + x);
		return value;
	}

	private static double finite(double value, double x) {
		if (Double.isInfinite(notNaN(value, x)))
			throw new InvalidUniDimensionalFunctionException(
			        "The function is infinite at " + x);
		return value;
	}
}
