package syvodex.lib.math.optimization.unidimensional;

/**
 * Locates the extremum inside a bracket by Brent's method: parabolic
 * interpolation through the three best points, with a golden section step
 * whenever the parabola's step is unsafe.
 */
public class BrentLocate implements LocateAlgorithm {

	private static final double CGOLD = 0.3819660112501051;

	/**
	 * Creates the algorithm.
	 */
	public BrentLocate() {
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
		double lo = b.left, hi = b.right;
		// x is the best point so far, w the second best, v the one before
		double x = (lo < b.middle && b.middle < hi) ? b.middle : lo + CGOLD * (hi - lo);
		double w = x, v = x;
		double fx = sign * Evaluation.at(f, x), fw = fx, fv = fx;
		double d = 0.0, e = 0.0;
		for (int i = 0; i < maxiterations; i++) {
			double xm = 0.5 * (lo + hi);
			double tol1 = 0.5 * precision + 1.0E-16 * Math.abs(x);
			double tol2 = 2.0 * tol1;
			if (Math.abs(x - xm) <= tol2 - 0.5 * (hi - lo))
				return x;
			boolean golden = true;
			if (Math.abs(e) > tol1) {
				// the vertex of the parabola through x, w and v
				double r = (x - w) * (fx - fv);
				double q = (x - v) * (fx - fw);
				double p = (x - v) * q - (x - w) * r;
				q = 2.0 * (q - r);
				if (q > 0.0)
					p = -p;
				q = Math.abs(q);
				double etemp = e;
				e = d;
				// take it only when it falls inside and moves less than half
				// the step before last
				if (Math.abs(p) < Math.abs(0.5 * q * etemp) && p > q * (lo - x)
				        && p < q * (hi - x)) {
					golden = false;
					d = p / q;
					double u = x + d;
					if (u - lo < tol2 || hi - u < tol2)
						d = xm > x ? tol1 : -tol1;
				}
			}
			if (golden) {
				e = x >= xm ? lo - x : hi - x;
				d = CGOLD * e;
			}
			double u = Math.abs(d) >= tol1 ? x + d : x + (d > 0.0 ? tol1 : -tol1);
			double fu = sign * Evaluation.at(f, u);
			if (fu <= fx) {
				if (u >= x)
					lo = x;
				else
					hi = x;
				v = w;
				fv = fw;
				w = x;
				fw = fx;
				x = u;
				fx = fu;
			} else {
				if (u < x)
					lo = u;
				else
					hi = u;
				if (fu <= fw || w == x) {
					v = w;
					fv = fw;
					w = u;
					fw = fu;
				} else if (fu <= fv || v == x || v == w) {
					v = u;
					fv = fu;
				}
			}
		}
		throw new TooManyUniDimensionalIterationsException(x);
	}
}
