package syvodex.lib.math.optimization.unidimensional;

/**
 * Brackets an extremum by walking from the start with steps chosen by
 * parabolic extrapolation: each step aims at the vertex of the parabola
 * through the last three points, growing by at least the square root of
 * <CODE>maxstep</CODE> and at most by <CODE>maxstep</CODE>.
 */
public class ParabolicBracketing extends AccelBracketing {

	/**
	 * Creates the algorithm.
	 */
	public ParabolicBracketing() {
	}

	/**
	 * Returns the step towards the vertex of the parabola through the last
	 * three points, within the bounds of growth.
	 */
	double nextStep(double xprev, double fprev, double x0, double f0,
	        double x1, double f1, double maxstep) {
		double step = x1 - x0;
		double longest = step * maxstep;
		double r = (x0 - xprev) * (f0 - f1);
		double q = (x0 - x1) * (f0 - fprev);
		if (xprev == x0 || q == r)
			return longest;
		double vertex = x0 - ((x0 - x1) * q - (x0 - xprev) * r) / (2.0 * (q - r));
		double aim = vertex - x1;
		if (!(aim / step > 0.0) || Math.abs(aim) > Math.abs(longest))
			return longest;
		return step * Math.max(aim / step, Math.sqrt(maxstep));
	}
}
