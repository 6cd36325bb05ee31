package syvodex.lib.math.optimization.unidimensional;

/**
 * Brackets an extremum by walking from the start with steps that grow by the
 * factor <CODE>maxstep</CODE> each time, until the function turns.
 */
public class AccelBracketing implements BracketingAlgorithm {

	/**
	 * Creates the algorithm.
	 */
	public AccelBracketing() {
	}

	/**
	 * Brackets the nearest extremum, of either kind, to the right of a point.
	 * 
	 * @see BracketingAlgorithm#bracketUnidir(double, UniDimensionalFunction,
	 *      double, double)
	 */
	public Bracket bracketUnidir(double start, UniDimensionalFunction f,
	        double probe, double maxstep) {
		return walk(start, f, Math.abs(probe), maxstep);
	}

	/**
	 * Brackets the nearest extremum, of either kind, on either side of a
	 * point: the start itself when the function turns there, else the nearer
	 * of the extrema found to the right and to the left.
	 * 
	 * @see BracketingAlgorithm#bracketBidir(double, UniDimensionalFunction,
	 *      double, double)
	 */
	public Bracket bracketBidir(double start, UniDimensionalFunction f,
	        double probe, double maxstep) {
		double h = Math.abs(probe);
		double value = value(f, start);
		double before = slope(f, start, value, start - h, value(f, start - h));
		double after = slope(f, start + h, value(f, start + h), start, value);
		if (before * after < 0.0)
			return new Bracket(start - h, start, start + h, kind(before));
		Bracket right = walk(start, f, h, maxstep);
		Bracket left = walk(start, f, -h, maxstep);
		if (left == null
		        || (right != null && right.middle - start <= start - left.middle))
			return right;
		return left;
	}

	/**
	 * Walks from the start in the direction of the step's sign until the slope
	 * changes its sign.
	 */
	private Bracket walk(double start, UniDimensionalFunction f, double step,
	        double maxstep) {
		double xprev = start, x0 = start, f0 = value(f, start);
		double fprev = f0, last = 0.0;
		if (Double.isInfinite(f0))
			return null;
		double x1 = start + step;
		while (x1 != x0 && !Double.isInfinite(x1)) {
			double f1 = value(f, x1);
			if (Double.isInfinite(f1))
				return null;
			double s = slope(f, x1, f1, x0, f0);
			if (s * last < 0.0)
				return new Bracket(xprev, x0, x1, kind(step > 0.0 ? last : s));
			if (s != 0.0)
				last = s;
			double next = nextStep(xprev, fprev, x0, f0, x1, f1, maxstep);
			xprev = x0;
			fprev = f0;
			x0 = x1;
			f0 = f1;
			x1 = x0 + next;
		}
		return null;
	}

	/**
	 * Returns the kind of extremum that follows, from left to right, a stretch
	 * with the given slope.
	 */
	private static int kind(double slope) {
		return slope > 0.0 ? Extremum.MAXIMUM : Extremum.MINIMUM;
	}

	/**
	 * Returns f(x), throwing when it is NaN.
	 */
	double value(UniDimensionalFunction f, double x) {
		return Evaluation.notNaN(f.getValueAt(x), x);
	}

	/**
	 * Returns a number whose sign is the function's slope at x, coming from
	 * the previous point: here, that of the difference quotient.
	 */
	double slope(UniDimensionalFunction f, double x, double fx, double prevx,
	        double prevf) {
		return (fx - prevf) / (x - prevx);
	}

	/**
	 * Returns the step that follows the one from x0 to x1: here, that step
	 * grown by the factor maxstep.
	 */
	double nextStep(double xprev, double fprev, double x0, double f0,
	        double x1, double f1, double maxstep) {
		return (x1 - x0) * maxstep;
	}
}
