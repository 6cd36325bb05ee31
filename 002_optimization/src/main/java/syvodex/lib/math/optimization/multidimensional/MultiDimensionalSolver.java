package syvodex.lib.math.optimization.multidimensional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import syvodex.lib.math.optimization.ExtremumTypes;
import syvodex.lib.math.optimization.linearprogramming.LinearProgramming;
import syvodex.lib.math.optimization.linearprogramming.Matrix;
import syvodex.lib.math.optimization.unidimensional.AccelBracketing;
import syvodex.lib.math.optimization.unidimensional.Bracket;
import syvodex.lib.math.optimization.unidimensional.BracketingAlgorithm;
import syvodex.lib.math.optimization.unidimensional.BrentLocate;
import syvodex.lib.math.optimization.unidimensional.Derivative;
import syvodex.lib.math.optimization.unidimensional.Extremum;
import syvodex.lib.math.optimization.unidimensional.LocateAlgorithm;
import syvodex.lib.math.optimization.unidimensional.TooManyUniDimensionalIterationsException;

/**
 * The <code>MultiDimensionalSolver</code> class seeks the extremes of a
 * function of several variables, set with <code>setFunction</code>. Every
 * method seeks a maximum by seeking the minimum of the negated function.
 * Random draws come from a <code>java.util.Random</code> with a fixed seed, so
 * that results repeat.
 */
public class MultiDimensionalSolver implements Serializable {

    private static final long SEED = 20061L;

    private MultiDimensionalFunction function = null;

    /**
    * Creates a <code>MultiDimensionalSolver</code> with no function set.
    */
    public MultiDimensionalSolver() {
    }

    /**
    * Changes the current function.
    * @param function The function whose extremes are sought.
    */
    public void setFunction(MultiDimensionalFunction function) {
        this.function = function;
    }

    /**
    * Seeks an extremum by the downhill simplex method of Nelder and Mead, which
    * needs no derivatives. The simplex starts at the start point and a step of a
    * tenth of each coordinate (at least 0.1) along each axis, and moves until
    * its vertices and their values lie within the tolerance of the best one, or
    * for at most 10000 iterations a dimension.
    * @param type <code>ExtremumTypes.MINIMUM</code> or <code>ExtremumTypes.MAXIMUM</code>.
    * @param start The starting point.
    * @param tolerance The accuracy wanted for the point and its value.
    * @return The extremum point.
    */
    public double[] nelderMead(ExtremumTypes type, double[] start, double tolerance) {
        int n = start.length;
        double sign = type.value();
        double[][] simplex = new double[n + 1][];
        double[] values = new double[n + 1];
        for (int i = 0; i <= n; i++) {
            simplex[i] = (double[]) start.clone();
            if (i > 0) {
                simplex[i][i - 1] += 0.1 * Math.max(1.0, Math.abs(start[i - 1]));
            }
            values[i] = sign * function.getValueAtVector(simplex[i]);
        }
        for (int iteration = 0; iteration < 10000 * n; iteration++) {
            // order the vertices: best first, worst last
            for (int i = 1; i <= n; i++) {
                for (int j = i; j > 0 && values[j] < values[j - 1]; j--) {
                    double[] vertex = simplex[j];
                    simplex[j] = simplex[j - 1];
                    simplex[j - 1] = vertex;
                    double value = values[j];
                    values[j] = values[j - 1];
                    values[j - 1] = value;
                }
            }
            double spread = 0.0;
            for (int i = 1; i <= n; i++) {
                spread = Math.max(spread, distance(simplex[i], simplex[0]));
            }
            if (spread <= tolerance && values[n] - values[0] <= tolerance * (1.0 + Math.abs(values[0]))) {
                break;
            }
            double[] centroid = new double[n];
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    centroid[j] += simplex[i][j] / n;
                }
            }
            double[] reflected = toward(centroid, simplex[n], -1.0);
            double reflectedValue = sign * function.getValueAtVector(reflected);
            if (reflectedValue < values[0]) {
                double[] expanded = toward(centroid, simplex[n], -2.0);
                double expandedValue = sign * function.getValueAtVector(expanded);
                if (expandedValue < reflectedValue) {
                    reflected = expanded;
                    reflectedValue = expandedValue;
                }
            }
            if (reflectedValue < values[n - 1]) {
                simplex[n] = reflected;
                values[n] = reflectedValue;
                continue;
            }
            // contract towards the better of the worst vertex and its reflection
            double[] contracted = reflectedValue < values[n] ? toward(centroid, simplex[n], -0.5) : toward(centroid, simplex[n], 0.5);
            double contractedValue = sign * function.getValueAtVector(contracted);
            if (contractedValue < Math.min(values[n], reflectedValue)) {
                simplex[n] = contracted;
                values[n] = contractedValue;
                continue;
            }
            // shrink the simplex towards the best vertex
            for (int i = 1; i <= n; i++) {
                simplex[i] = toward(simplex[0], simplex[i], 0.5);
                values[i] = sign * function.getValueAtVector(simplex[i]);
            }
        }
        int best = 0;
        for (int i = 1; i <= n; i++) {
            if (values[i] < values[best]) {
                best = i;
            }
        }
        return simplex[best];
    }

    /**
    * Seeks an extremum by the conjugate gradient method of Fletcher and Reeves.
    * Each line search brackets the extremum along the search direction with the
    * given bracketing algorithm and locates it with the given locating
    * algorithm; both see the function along the direction as a
    * <code>Derivative</code>, whose derivative is the gradient times the
    * direction. The search restarts along the gradient every n iterations and
    * whenever a direction fails; it ends when the gradient vanishes, when a step
    * along the gradient changes the value by less than the tolerance, or when the
    * iterations run out. The function must be a <code>Gradient</code>.
    * @param type <code>ExtremumTypes.MINIMUM</code> or <code>ExtremumTypes.MAXIMUM</code>.
    * @param start The starting point.
    * @param bracketer The bracketing algorithm of the line searches.
    * @param locator The locating algorithm of the line searches.
    * @param probe The first step of the bracketing, in units of the search direction.
    * @param scope The bound on the growth of the bracketing steps (between 1.3 and 2.0).
    * @param locatePrecision The precision of the located point, in units of the search direction.
    * @param maxIterations The most iterations of the method, and of each locate.
    * @param tolerance The relative change of the value below which the search ends.
    * @return The extremum point.
    * @throws MultiDimensionalException If the function is no <code>Gradient</code>.
    */
    public double[] derivFletcherReeves(ExtremumTypes type, double[] start, BracketingAlgorithm bracketer, LocateAlgorithm locator, double probe, double scope, double locatePrecision, int maxIterations, double tolerance) {
        Gradient gradient = gradient();
        double sign = type.value();
        int n = start.length;
        double[] x = (double[]) start.clone();
        double value = sign * gradient.getValueAtVector(x);
        double[] g = scaled(gradient.getGradientAtVector(x), sign);
        double[] d = scaled(g, -1.0);
        boolean steepest = true;
        for (int iteration = 1; iteration <= maxIterations && dot(g, g) > 0.0; iteration++) {
            Line line = new Line(gradient, sign, x, d);
            double t = Double.NaN;
            Bracket bracket = bracketer.bracketUnidir(0.0, line, probe, scope);
            if (bracket != null && bracket.extremeType() == Extremum.MINIMUM) {
                try {
                    t = locator.locate(bracket, line, locatePrecision, maxIterations);
                } catch (TooManyUniDimensionalIterationsException e) {
                    t = e.getPartialResultDouble();
                }
            }
            double[] next = along(x, d, t);
            double nextValue = Double.isNaN(t) ? Double.NaN : sign * gradient.getValueAtVector(next);
            if (!(nextValue < value)) {
                // the direction gave nothing: retry along the gradient, or end
                if (steepest) {
                    break;
                }
                d = scaled(g, -1.0);
                steepest = true;
                continue;
            }
            boolean small = 2.0 * Math.abs(value - nextValue) <= tolerance * (Math.abs(value) + Math.abs(nextValue) + 1.0E-10);
            if (small && steepest) {
                x = next;
                break;
            }
            double[] nextG = scaled(gradient.getGradientAtVector(next), sign);
            double beta = dot(nextG, nextG) / dot(g, g);
            x = next;
            value = nextValue;
            g = nextG;
            steepest = small || iteration % n == 0;
            d = steepest ? scaled(g, -1.0) : along(scaled(g, -1.0), d, beta);
        }
        return x;
    }

    /**
    * Seeks an extremum under linear constraints by Rosen's gradient projection
    * method. Each step follows the gradient projected on the constraints that
    * are active (an opposite pair of rows counts as one equality), as far as the
    * line search or the first constraint in the way allows; the projections
    * solve their small linear systems with <code>Matrix</code>. At a point where
    * the projected gradient vanishes, an active inequality whose multiplier has
    * the wrong sign is dropped; when none has, the point is returned, and so it
    * is when a step moves it by less than a thousandth of the tolerance, or after
    * 1000 iterations a dimension. A start that
    * breaks a constraint is first moved to the feasible point nearest to it
    * (in the sum of the coordinate distances), found by linear programming. The
    * function must be a <code>Gradient</code>.
    * @param type <code>ExtremumTypes.MINIMUM</code> or <code>ExtremumTypes.MAXIMUM</code>.
    * @param start The starting point.
    * @param generalCoefficients The rows a of the constraints a&#183;x &#8805; b.
    * @param generalConstants The constants b of the constraints a&#183;x &#8805; b.
    * @param simpleIndices The indices i of the bounds x[i] &#8805; l.
    * @param simpleLowerBounds The bounds l of the bounds x[i] &#8805; l.
    * @param tolerance The accuracy wanted for the point.
    * @return The extremum point.
    * @throws MultiDimensionalException If the function is no <code>Gradient</code>,
    * if no point satisfies the constraints, or if the function is unbounded
    * along a feasible direction.
    */
    public double[] linearConstraintRosen(ExtremumTypes type, double[] start, double[][] generalCoefficients, double[] generalConstants, int[] simpleIndices, double[] simpleLowerBounds, double tolerance) {
        Gradient gradient = gradient();
        double sign = type.value();
        int n = start.length;
        // all constraints as rows a.x >= b; an opposite pair is one equality
        ArrayList rows = new ArrayList(), constants = new ArrayList();
        for (int i = 0; i < generalCoefficients.length; i++) {
            rows.add(generalCoefficients[i]);
            constants.add(new Double(generalConstants[i]));
        }
        for (int i = 0; i < simpleIndices.length; i++) {
            double[] row = new double[n];
            row[simpleIndices[i]] = 1.0;
            rows.add(row);
            constants.add(new Double(simpleLowerBounds[i]));
        }
        int m = rows.size();
        double[][] a = new double[m][];
        double[] b = new double[m];
        boolean[] equality = new boolean[m];
        boolean[] twin = new boolean[m];
        for (int i = 0; i < m; i++) {
            a[i] = (double[]) rows.get(i);
            b[i] = ((Double) constants.get(i)).doubleValue();
            for (int j = 0; j < i; j++) {
                if (!twin[j] && !equality[j] && b[i] == -b[j] && distance(a[i], scaled(a[j], -1.0)) == 0.0) {
                    equality[j] = true;
                    twin[i] = true;
                    break;
                }
            }
        }
        double[] x = feasible(start, a, b);
        for (int iteration = 0; iteration < 1000 * (n + 1); iteration++) {
            double[] g = scaled(gradient.getGradientAtVector(x), sign);
            // the working set: the independent active rows, equalities first
            ArrayList working = new ArrayList();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < m; i++) {
                    if (!twin[i] && equality[i] == (pass == 0) && (equality[i] || slack(a[i], b[i], x) <= activeBand(b[i]))) {
                        double[] rest = project(a, working, a[i], null);
                        if (norm(rest) > 1.0E-8 * norm(a[i])) {
                            working.add(new Integer(i));
                        }
                    }
                }
            }
            double[] d;
            for (;;) {
                double[] multipliers = new double[working.size()];
                d = scaled(project(a, working, g, multipliers), -1.0);
                if (norm(d) > tolerance) {
                    break;
                }
                int drop = -1;
                for (int k = 0; k < multipliers.length; k++) {
                    int row = ((Integer) working.get(k)).intValue();
                    if (!equality[row] && multipliers[k] < 0.0 && (drop < 0 || multipliers[k] < multipliers[drop])) {
                        drop = k;
                    }
                }
                if (drop < 0) {
                    return x;
                }
                working.remove(drop);
            }
            // the longest step before a constraint outside the working set is broken
            double tMax = Double.POSITIVE_INFINITY;
            for (int i = 0; i < m; i++) {
                double rate = dot(a[i], d);
                if (!twin[i] && !equality[i] && !working.contains(new Integer(i)) && rate < -1.0E-12 * norm(a[i]) * norm(d)) {
                    tMax = Math.min(tMax, Math.max(0.0, slack(a[i], b[i], x)) / -rate);
                }
            }
            double unit = norm(d);
            double t = tMax;
            Line line = new Line(gradient, sign, x, d);
            Bracket bracket = new AccelBracketing().bracketUnidir(0.0, line, tolerance / unit, 1.5);
            if (bracket != null && bracket.left < tMax) {
                try {
                    t = Math.min(tMax, new BrentLocate().locate(bracket, line, tolerance / unit, 100));
                } catch (TooManyUniDimensionalIterationsException e) {
                    t = Math.min(tMax, e.getPartialResultDouble());
                }
            }
            if (t == Double.POSITIVE_INFINITY) {
                throw new MultiDimensionalException("The function is unbounded along a feasible direction.");
            }
            if (t * unit <= tolerance * 1.0E-3) {
                return x;
            }
            x = along(x, d, t);
        }
        return x;
    }

    /**
    * Seeks the global extremum by simulated annealing. At each of a number of
    * temperatures, falling geometrically from the initial one, the search tries
    * random moves from the current point, each coordinate moved by at most the
    * step size times the square root of the ratio of the temperature to the
    * initial one; a move is taken when it improves the value, or else with the
    * probability exp(-worsening / temperature). The best point met is finally
    * refined by <code>nelderMead</code>.
    * @param type <code>ExtremumTypes.MINIMUM</code> or <code>ExtremumTypes.MAXIMUM</code>.
    * @param start The starting point.
    * @param noTrials The number of moves tried at each temperature.
    * @param initialTemperature The first temperature, in units of the function's values.
    * @param stepSize The largest move along each coordinate at the first temperature.
    * @param temperatureRatio How many times the last temperature is smaller than the first.
    * @param tolerance The accuracy of the final refinement.
    * @param noTemperatures The number of temperatures.
    * @return The extremum point.
    */
    public double[] globalAnnealing(ExtremumTypes type, double[] start, int noTrials, double initialTemperature, double stepSize, double temperatureRatio, double tolerance, int noTemperatures) {
        Random random = new Random(SEED);
        double sign = type.value();
        double[] x = (double[]) start.clone();
        double value = sign * function.getValueAtVector(x);
        double[] best = x;
        double bestValue = value;
        for (int stage = 0; stage < noTemperatures; stage++) {
            double cooling = Math.pow(temperatureRatio, -stage / Math.max(1.0, noTemperatures - 1.0));
            double temperature = initialTemperature * cooling;
            for (int trial = 0; trial < noTrials; trial++) {
                double[] candidate = move(x, stepSize * Math.sqrt(cooling), random);
                double candidateValue = sign * function.getValueAtVector(candidate);
                if (accept(candidateValue - value, temperature, random)) {
                    x = candidate;
                    value = candidateValue;
                    if (value < bestValue) {
                        best = x;
                        bestValue = value;
                    }
                }
            }
        }
        double[] refined = nelderMead(type, best, tolerance);
        return sign * function.getValueAtVector(refined) <= bestValue ? refined : best;
    }

    /**
    * Seeks the global extremum by simulated annealing whose candidates are
    * refined by a local method: the start is refined first, then each trial
    * moves every coordinate of the current point by at most the step size,
    * refines the moved point and takes it when it improves the value, or else
    * with the probability exp(-worsening / temperature), the k-th trial (from 0)
    * being judged at the initial temperature divided by k + 1. The function must
    * be a <code>Gradient</code>.
    * @param type <code>ExtremumTypes.MINIMUM</code> or <code>ExtremumTypes.MAXIMUM</code>.
    * @param start The starting point.
    * @param noTrials The number of refined candidates tried.
    * @param initialTemperature The first temperature, in units of the function's values.
    * @param stepSize The largest move along each coordinate.
    * @param bracketer The bracketing algorithm of the refinement's line searches.
    * @param locator The locating algorithm of the refinement's line searches.
    * @param probe The first step of the bracketing, in units of the search direction.
    * @param scope The bound on the growth of the bracketing steps (between 1.3 and 2.0).
    * @param locatePrecision The precision of the located point, in units of the search direction.
    * @param maxIterations The most iterations of each refinement, and of each locate.
    * @param tolerance The relative change of the value below which a refinement ends.
    * @param algorithm The local method: <code>AnnealingAlgorithmTypes.FLETCHER_REEVES</code>,
    * the conjugate gradient method of <code>derivFletcherReeves</code>.
    * @return The extremum point.
    * @throws MultiDimensionalException If the function is no <code>Gradient</code>.
    */
    public double[] globalAnnealing(ExtremumTypes type, double[] start, int noTrials, double initialTemperature, double stepSize, BracketingAlgorithm bracketer, LocateAlgorithm locator, double probe, double scope, double locatePrecision, int maxIterations, double tolerance, AnnealingAlgorithmTypes algorithm) {
        Random random = new Random(SEED);
        double sign = type.value();
        double[] x = derivFletcherReeves(type, start, bracketer, locator, probe, scope, locatePrecision, maxIterations, tolerance);
        double value = sign * function.getValueAtVector(x);
        double[] best = x;
        double bestValue = value;
        for (int trial = 0; trial < noTrials; trial++) {
            double[] candidate = derivFletcherReeves(type, move(x, stepSize, random), bracketer, locator, probe, scope, locatePrecision, maxIterations, tolerance);
            double candidateValue = sign * function.getValueAtVector(candidate);
            if (accept(candidateValue - value, initialTemperature / (trial + 1), random)) {
                x = candidate;
                value = candidateValue;
                if (value < bestValue) {
                    best = x;
                    bestValue = value;
                }
            }
        }
        return best;
    }

    /**
    * The function along a line, x + t d, as a <code>Derivative</code> in t,
    * multiplied by the sign that turns the search into one for a minimum.
    */
    private static class Line implements Derivative {
        private Gradient function;
        private double sign;
        private double[] x, d;

        Line(Gradient function, double sign, double[] x, double[] d) {
            this.function = function;
            this.sign = sign;
            this.x = x;
            this.d = d;
        }

        public double getValueAt(double t) {
            return sign * function.getValueAtVector(along(x, d, t));
        }

        public double getDerivativeAt(double t) {
            return sign * dot(function.getGradientAtVector(along(x, d, t)), d);
        }
    }

    private Gradient gradient() {
        if (!(function instanceof Gradient)) {
            throw new MultiDimensionalException("The algorithm needs a function that implements `Gradient'.");
        }
        return (Gradient) function;
    }

    /*
    * Returns the start if it satisfies every row, else the feasible point with
    * the least sum of coordinate distances to it: x = start + u - w with u, w >= 0.
    */
    private static double[] feasible(double[] start, double[][] a, double[] b) {
        int n = start.length, m = a.length;
        boolean inside = true;
        for (int i = 0; i < m; i++) {
            inside = inside && slack(a[i], b[i], start) >= -activeBand(b[i]);
        }
        if (inside) {
            return start;
        }
        double[] objective = new double[2 * n];
        double[][] lpRows = new double[m][2 * n + 1];
        for (int j = 0; j < 2 * n; j++) {
            objective[j] = 1.0;
        }
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                lpRows[i][j] = a[i][j];
                lpRows[i][n + j] = -a[i][j];
            }
            lpRows[i][2 * n] = slack(a[i], b[i], start);
        }
        try {
            double[] shift = new LinearProgramming().multiLinearSimplex(ExtremumTypes.MINIMUM, objective, lpRows, new double[0][]);
            double[] x = new double[n];
            for (int j = 0; j < n; j++) {
                x[j] = start[j] + shift[j] - shift[n + j];
            }
            return x;
        } catch (Exception e) {
            throw new MultiDimensionalException("No point satisfies the constraints: " + e.getMessage());
        }
    }

    /*
    * Projects v on the space orthogonal to the given rows, v - N^T y with
    * (N N^T) y = N v; y is stored in multipliers when that is not null.
    */
    private static double[] project(double[][] a, ArrayList rowIndices, double[] v, double[] multipliers) {
        int k = rowIndices.size();
        double[] result = (double[]) v.clone();
        if (k == 0) {
            return result;
        }
        Matrix system = new Matrix(k);
        double[] right = new double[k], y = new double[k];
        for (int i = 0; i < k; i++) {
            double[] rowI = a[((Integer) rowIndices.get(i)).intValue()];
            right[i] = dot(rowI, v);
            for (int j = 0; j < k; j++) {
                system.A[i][j] = dot(rowI, a[((Integer) rowIndices.get(j)).intValue()]);
            }
        }
        system.solve(y, right);
        for (int i = 0; i < k; i++) {
            result = along(result, a[((Integer) rowIndices.get(i)).intValue()], -y[i]);
        }
        if (multipliers != null) {
            System.arraycopy(y, 0, multipliers, 0, k);
        }
        return result;
    }

    private static double slack(double[] row, double constant, double[] x) {
        return dot(row, x) - constant;
    }

    private static double activeBand(double constant) {
        return 1.0E-8 * (1.0 + Math.abs(constant));
    }

    private static double[] move(double[] x, double size, Random random) {
        double[] moved = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            moved[i] = x[i] + size * (2.0 * random.nextDouble() - 1.0);
        }
        return moved;
    }

    private static boolean accept(double worsening, double temperature, Random random) {
        return worsening <= 0.0 || random.nextDouble() < Math.exp(-worsening / temperature);
    }

    /* x + t d */
    private static double[] along(double[] x, double[] d, double t) {
        double[] result = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            result[i] = x[i] + t * d[i];
        }
        return result;
    }

    /* c + t (p - c) */
    private static double[] toward(double[] c, double[] p, double t) {
        return along(c, along(p, c, -1.0), t);
    }

    private static double[] scaled(double[] v, double factor) {
        return along(new double[v.length], v, factor);
    }

    private static double dot(double[] u, double[] v) {
        double sum = 0.0;
        for (int i = 0; i < u.length; i++) {
            sum += u[i] * v[i];
        }
        return sum;
    }

    private static double norm(double[] v) {
        return Math.sqrt(dot(v, v));
    }

    private static double distance(double[] u, double[] v) {
        return norm(along(u, v, -1.0));
    }
}
