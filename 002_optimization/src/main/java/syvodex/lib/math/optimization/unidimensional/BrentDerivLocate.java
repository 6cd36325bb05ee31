package syvodex.lib.math.optimization.unidimensional;

/**
 * Locates the extremum inside a bracket by Brent's method with derivatives:
 * secant steps on the derivative through the best points, with a bisection
 * towards the side the derivative points to whenever the secant's step is
 * unsafe. The function must be a <CODE>Derivative</CODE>.
 */
public class BrentDerivLocate implements LocateAlgorithm {

	/**
	 * Creates the algorithm.
	 */
	public BrentDerivLocate() {
	}

	/**
	 * Locates the extremum of the bracket's kind inside the bracket.
	 * 
	 * @see LocateAlgorithm#locate(Bracket, UniDimensionalFunction, double, int)
	 */
	public double locate(Bracket b, UniDimensionalFunction f, double precision,
	        int maxiterations) {
		Derivative df = Evaluation.derivative(f);
		// minimizing sign * f finds a minimum, or a maximum of f
		double sign = b.extremeType();
		double lo = b.left, hi = b.right;
		// x is the best point so far, w the second best, v the one before
		double x = (lo < b.middle && b.middle < hi) ? b.middle : 0.5 * (lo + hi);
		double w = x, v = x;
		double fx = sign * Evaluation.at(f, x), fw = fx, fv = fx;
		double dx = sign * Evaluation.derivativeAt(df, x), dw = dx, dv = dx;
		double d = 0.0, e = 0.0;
		for (int i = 0; i < maxiterations; i++) {
			double xm = 0.5 * (lo + hi);
			double tol1 = 0.5 * precision + 1.0E-16 * Math.abs(x);
			double tol2 = 2.0 * tol1;
			if (Math.abs(x - xm) <= tol2 - 0.5 * (hi - lo))
				return x;
			boolean bisect = true;
			if (Math.abs(e) > tol1) {
				// secant steps to the zero of the derivative from w and from v
				double d1 = 2.0 * (hi - lo), d2 = d1;
				if (dw != dx)
					d1 = (w - x) * dx / (dx - dw);
				if (dv != dx)
					d2 = (v - x) * dx / (dx - dv);
				double u1 = x + d1, u2 = x + d2;
				boolean ok1 = (lo - u1) * (u1 - hi) > 0.0 && dx * d1 <= 0.0;
				boolean ok2 = (lo - u2) * (u2 - hi) > 0.0 && dx * d2 <= 0.0;
				double olde = e;
				e = d;
				if (ok1 || ok2) {
					double step = (ok1 && ok2) ? (Math.abs(d1) < Math.abs(d2) ? d1 : d2)
					        : (ok1 ? d1 : d2);
					if (Math.abs(step) <= Math.abs(0.5 * olde)) {
						bisect = false;
						d = step;
						double u = x + d;
						if (u - lo < tol2 || hi - u < tol2)
							d = xm > x ? tol1 : -tol1;
					}
				}
			}
			if (bisect) {
				e = dx >= 0.0 ? lo - x : hi - x;
				d = 0.5 * e;
			}
			double u = Math.abs(d) >= tol1 ? x + d : x + (d > 0.0 ? tol1 : -tol1);
			double fu = sign * Evaluation.at(f, u);
			if (Math.abs(d) < tol1 && fu > fx)
				return x;
			double du = sign * Evaluation.derivativeAt(df, u);
			if (fu <= fx) {
				if (u >= x)
					lo = x;
				else
					hi = x;
				v = w;
				fv = fw;
				dv = dw;
				w = x;
				fw = fx;
				dw = dx;
				x = u;
				fx = fu;
				dx = du;
			} else {
				if (u < x)
					lo = u;
				else
					hi = u;
				if (fu <= fw || w == x) {
					v = w;
					fv = fw;
					dv = dw;
					w = u;
					fw = fu;
					dw = du;
				} else if (fu < fv || v == x || v == w) {
					v = u;
					fv = fu;
					dv = du;
				}
			}
		}
		throw new TooManyUniDimensionalIterationsException(x);
	}
}
