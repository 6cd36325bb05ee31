package syvodex.lib.math.optimization.unidimensional;

/**
 * Locates the extremum inside a bracket by golden section search: each
 * iteration cuts the bracket at one of two inner points and keeps the part
 * that holds the better one.
 */
public class LinearLocate implements LocateAlgorithm {

	private static final double GOLD = 0.6180339887498949;

	/**
	 * Creates the algorithm.
	 */
	public LinearLocate() {
	}

	/**
	 * Locates the extremum of the bracket's kind inside the bracket.
	 * 
	 * @see LocateAlgorithm#locate(Bracket, UniDimensionalFunction, double, int)
	 */
	public double locate(Bracket b, UniDimensionalFunction f, double precision,
	        int maxiterations) {
		// minimizing sign * f finds a minimum, or a maximum of f
		double sign = b.extremeType();
		double a = b.left, c = b.right;
		double x1 = c - GOLD * (c - a), x2 = a + GOLD * (c - a);
		double g1 = sign * Evaluation.at(f, x1), g2 = sign * Evaluation.at(f, x2);
		for (int i = 0; c - a > precision && a < x1 && x1 < x2 && x2 < c; i++) {
			if (i >= maxiterations)
				throw new TooManyUniDimensionalIterationsException(g1 < g2 ? x1 : x2);
			if (g1 < g2) {
				c = x2;
				x2 = x1;
				g2 = g1;
				x1 = c - GOLD * (c - a);
				g1 = sign * Evaluation.at(f, x1);
			} else {
				a = x1;
				x1 = x2;
				g1 = g2;
				x2 = a + GOLD * (c - a);
				g2 = sign * Evaluation.at(f, x2);
			}
		}
		return g1 < g2 ? x1 : x2;
	}
}
