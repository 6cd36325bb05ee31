package syvodex.lib.math.optimization.unidimensional;

/**
 * Locates the extremum inside a bracket by cubic interpolation on the values
 * and derivatives at the ends of an interval over which the derivative
 * changes its sign, bisecting whenever the interpolation fails to halve the
 * interval. The function must be a <CODE>Derivative</CODE>; a bracket whose
 * derivatives do not change their sign is left to <CODE>BrentLocate</CODE>.
 */
public class CubicDerivLocate implements LocateAlgorithm {

	/**
	 * Creates the algorithm.
	 */
	public CubicDerivLocate() {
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
		double lo = b.left, mid = b.middle, hi = b.right;
		double dlo = sign * Evaluation.derivativeAt(df, lo);
		double dmid = sign * Evaluation.derivativeAt(df, mid);
		double dhi = sign * Evaluation.derivativeAt(df, hi);
		if (dmid == 0.0 && lo < mid && mid < hi)
			return mid;
		// keep a part over which the derivative goes from - to +
		if (dlo < 0.0 && dmid > 0.0 && lo < mid && mid < hi) {
			hi = mid;
			dhi = dmid;
		} else if (dmid < 0.0 && dhi > 0.0 && lo < mid && mid < hi) {
			lo = mid;
			dlo = dmid;
		} else if (!(dlo < 0.0 && dhi > 0.0))
			return new BrentLocate().locate(b, f, precision, maxiterations);
		double glo = sign * Evaluation.at(f, lo), ghi = sign * Evaluation.at(f, hi);
		double tol = 0.5 * precision;
		boolean bisect = false;
		for (int i = 0; hi - lo > precision; i++) {
			if (i >= maxiterations)
				throw new TooManyUniDimensionalIterationsException(glo < ghi ? lo : hi);
			double z = 0.5 * (lo + hi);
			if (!bisect) {
				// the minimum of the cubic with these values and slopes
				double d1 = dlo + dhi - 3.0 * (glo - ghi) / (lo - hi);
				double d2 = Math.sqrt(d1 * d1 - dlo * dhi);
				z = hi - (hi - lo) * (dhi + d2 - d1) / (dhi - dlo + 2.0 * d2);
			}
			// step at least tol inside, so that a good guess closes the interval
			if (!(z > lo + tol))
				z = lo + tol;
			if (!(z < hi - tol))
				z = hi - tol;
			double width = hi - lo;
			double gz = sign * Evaluation.at(f, z);
			double dz = sign * Evaluation.derivativeAt(df, z);
			if (dz == 0.0)
				return z;
			if (dz > 0.0) {
				hi = z;
				ghi = gz;
				dhi = dz;
			} else {
				lo = z;
				glo = gz;
				dlo = dz;
			}
			bisect = hi - lo > 0.5 * width;
		}
		return glo < ghi ? lo : hi;
	}
}
