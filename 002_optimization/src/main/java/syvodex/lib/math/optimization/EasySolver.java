package syvodex.lib.math.optimization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import syvodex.lib.math.optimization.multidimensional.AnnealingAlgorithmTypes;
import syvodex.lib.math.optimization.multidimensional.Gradient;
import syvodex.lib.math.optimization.multidimensional.MultiDimensionalException;
import syvodex.lib.math.optimization.multidimensional.MultiDimensionalFunction;
import syvodex.lib.math.optimization.multidimensional.MultiDimensionalSolver;
import syvodex.lib.math.optimization.unidimensional.AccelDerivBracketing;
import syvodex.lib.math.optimization.unidimensional.BracketingAlgorithm;
import syvodex.lib.math.optimization.unidimensional.CubicDerivLocate;
import syvodex.lib.math.optimization.unidimensional.Derivative;
import syvodex.lib.math.optimization.unidimensional.LocateAlgorithm;
import syvodex.lib.math.optimization.unidimensional.UniDimensionalException;
import syvodex.lib.math.optimization.unidimensional.UniDimensionalFunction;
import syvodex.lib.math.optimization.unidimensional.UniDimensionalSolver;

/**
* <p>The <code>EasySolver</code> class integrates the uni- and multi-dimensional
* optimization routines into a single, albeit slightly less powerful, easy-to-use
* class.  The user may define the nature of the problem only in terms of its
* constraints and general behavior (local or global).  The user need not supply or
* implement an algorithm to use for some subroutine (such as a line search or bracketing
* routine for an algorithm); the algorithm and its subroutines are instead selected
* automatically by the {@link #solve() solve()} method.</p>
* <p>The function is set with the <code>setFunction(Function function)</code> method;
* any object that implements either
* the <code>syvodex.lib.math.optimization.unidimensional.UniDimensionalFunction</code> or
* the <code>syvodex.lib.math.optimization.multidimensional.MultiDimensionalFunction</code>
* interface will suffice.</p>
* <p>In order to use the <code>EasySolver</code> class, simply set the function using
* the <code>setFunction(Function function)</code> method and then call the
* <code>solve()</code> method (all other methods are optional).</p>
* <p>This demo version becomes unavailable after a limited number of method
* invocations within one virtual machine instance.</p>
*/
public class EasySolver implements java.io.Serializable {
    private EasySolverImplementation reference = null;

    /**
    * Constructs an empty <code>EasySolver</code> instance.
    */
    public EasySolver() {
        reference = new EasySolverImplementation();
    }

    /**
    * Returns whether the set function is multi-dimensional.
    * @return <code>true</code> if the set function is multi-dimensional;
    * <code>false</code> otherwise.
    * @throws EasySolverException If no function has been set yet.
    *
    */
    public boolean isMultiDimensional() throws EasySolverDemoException {
  payUp();
        return reference.isMultiDimensional();
    }

    /**
    * Returns whether the set function is uni-dimensional.
    * @return <code>true</code> if the set function is uni-dimensional;
    * <code>false</code> otherwise.
    * @throws EasySolverException If no function has been set yet.
    *
    */
    public boolean isUniDimensional() throws EasySolverDemoException {
  payUp();
        return reference.isUniDimensional();
    }

    /**
    * Returns whether the set function is differentiable, i.e. whether it
    * implements <code>Derivative</code> (uni-dimensional) or
    * <code>Gradient</code> (multi-dimensional).
    * @throws EasySolverException If no function has been set yet.
    *
    */
    public boolean isDifferentiable() throws EasySolverDemoException {
  payUp();
        return reference.isDifferentiable();
    }

    /**
    * Returns <code>true</code> if a function has been set;
    * otherwise returns <code>false.</code>
    */
    public boolean isFunctionSet() throws EasySolverDemoException {
  payUp();
        return reference.isFunctionSet();
    }

    /**
    * Sets whether the problem will be solved as local, meaning the
    * extremum is searched for starting from the initial point.
    */
    public void setLocal(boolean local) throws EasySolverDemoException {
  payUp();
        reference.setLocal(local);
    }

    /**
    * Returns whether the problem is designated as local, meaning the
    * extremum is searched for starting from the initial point.
    */
    public boolean isLocal() throws EasySolverDemoException {
  payUp();
        return reference.isLocal();
    }

    /**
    * Sets whether the problem will be solved as global, meaning the
    * extremum is searched for over the whole domain (for uni-dimensional
    * functions, between the bounds set using <code>setConstraints</code>).
    */
    public void setGlobal(boolean global) throws EasySolverDemoException {
  payUp();
        reference.setGlobal(global);
    }

    /**
    * Returns whether the problem is designated as global, meaning the
    * extremum is searched for over the whole domain (for uni-dimensional
    * functions, between the bounds set using <code>setConstraints</code>).
    */
    public boolean isGlobal() throws EasySolverDemoException {
  payUp();
        return reference.isGlobal();
    }

    /**
    * Determines the function used to solve the problem.  The function
    * instance given must implement either the syvodex.lib.math.optimization.
    * UniDimensionalFunction or the syvodex.lib.math.optimization.
    * MultiDimensionalFunction interface.  If it implements both, then the
    * uni-dimensional interface takes precedence.
    * @param function An instance of a class implementing either the
    * syvodex.lib.math.optimization.UniDimensionalFunction or the syvodex.lib.math.
    * optimization.MultiDimensionalFunction interface.
    */
    public void setFunction(Function function) throws ReferencedServiceException, EasySolverDemoException {
  payUp();
        reference.setFunction(function);
    }

    /**
    * Returns the set function.
    * @return The function.
    * @throws EasySolverException If no function has been set yet
    * ({@link #isFunctionSet() isFunctionSet()} returns
    * <code>true</code> if and only if a function has been set).
    *
    */
    public Function getFunction() throws EasySolverDemoException {
  payUp();
        return reference.getFunction();
    }

    /**
    * Sets the type of extremum to find (maximum or minimum).
    * The "local" or "global" designation (as set by the {@link #setLocal(boolean) setLocal(boolean)}
    * method) qualifies all or none of the extremums in the problem as local
    * extremums.  In other words, if the EasySolver is set to "local" mode
    * then the solution returned will be a local max or min depending
    * on the starting point.  If on the other hand the EasySolver is set to
    * "global" mode, then the solution will be the global max or min for the
    * entire given interval.
    * @param extremumType An enumerated constant specifying whether
    * the extremum to find is a maximum extremum or a minimum extremum
    * (the <code>syvodex.lib.math.optimization.ExtremumTypes</code> class
    * contains constants for these values).
    */
    public void setExtremumType(ExtremumTypes extremumType) throws EasySolverDemoException {
  payUp();
        reference.setExtremumType(extremumType);
    }

    /**
    * Returns whether the type of extremum set is a maximum or a minimum
    * (<code>ExtremumTypes.MAXIMUM</code> by default).
    */
    public ExtremumTypes getExtremumType() throws EasySolverDemoException {
  payUp();
        return reference.getExtremumType();
    }

    /**
    * <p>Sets the lower and upper bounds of the interval searched when looking
    * for the global extremum of a uni-dimensional function.  To limit single
    * variables use the
    * {@link #addLowerBoundConstraint(int, double) addLowerBoundConstraint(int, double)}
    * and/or {@link #addUpperBoundConstraint(int, double) addUpperBoundConstraint(int, double)}
    * methods instead.</p>
    * @param lowerBound A lower bound constraint for the function,
    * which applies only if the function is uni-dimensional.
    * @param upperBound An upper bound constraint for the function,
    * which applies only if the function is uni-dimensional.
    */
    public void setConstraints(double lowerBound, double upperBound) throws EasySolverDemoException {
  payUp();
        reference.setConstraints(lowerBound, upperBound);
    }

    /**
    * Returns the lower bound constraint on the function for uni-dimensional
    * functions, as set using {@link #setConstraints(double,double) setConstraints(double, double)}
    * (<code>-Double.MAX_VALUE</code> by default).
    */
    public double getLowerBound() throws EasySolverDemoException {
  payUp();
        return reference.getLowerBound();
    }

    /**
    * Returns the upper bound constraint on the function for uni-dimensional
    * functions, as set using {@link #setConstraints(double,double) setConstraints(double, double)}
    * (<code>Double.MAX_VALUE</code> by default).
    */
    public double getUpperBound() throws EasySolverDemoException {
  payUp();
        return reference.getUpperBound();
    }

    /**
    * <p>Adds a constraint which the function's variables
    * must satisfy, given as a linear inequality (i.e.,
    * Ax &#8805; b).</p>
    * <p>As an example, to build the linear
    * inequality x<sub>1</sub> &#8722; x<sub>0</sub> &#8805; 0, the coefficients
    * in dimensions 0 and 1 must be &#8722;1 and 1, respectively, and the
    * constant must be 0.</p>
    * <p>An inequality with a single positive coefficient is stored as a lower
    * bound on that variable; one with only zero coefficients and a zero
    * constant is ignored.</p>
    * @param coefficients The coefficients of the function, where
    * each array element's index represents a dimension in the function.
    * (The constant is specified separately in the <code>constant</code>
    * parameter.)
    * @param constant The constant in the general function Ax &#8805; b.
    */
    public void addGreaterThanInequality(double[] coefficients, double constant) throws EasySolverDemoException {
  payUp();
        reference.addGreaterThanInequality(coefficients, constant);
    }

    /**
    * <p>Adds a constraint which the function's variables
    * must satisfy, given as a linear inequality (i.e.,
    * Ax &#8804; b).</p>
    * <p>The inequality is stored as &#8722;Ax &#8805; &#8722;b.</p>
    * @param coefficients The coefficients of the function, where
    * each array element's index represents a dimension in the function.
    * (The constant is specified separately in the <code>constant</code>
    * parameter.)
    * @param constant The constant in the general function Ax &#8804; b.
    */
    public void addLessThanInequality(double[] coefficients, double constant) throws EasySolverDemoException {
  payUp();
        reference.addLessThanInequality(coefficients, constant);
    }

    /**
    * <p>Adds a constraint which the function's variables
    * must satisfy, given as a linear equality (i.e.,
    * Ax = b).  It is stored as the pair of inequalities
    * Ax &#8805; b and Ax &#8804; b.</p>
    * @param coefficients The coefficients of the function, where
    * each array element's index represents a dimension in the function.
    * (The constant is specified separately in the <code>constant</code>
    * parameter.)
    * @param constant The constant in the general function Ax = b.
    */
    public void addEqualityConstraint(double[] coefficients, double constant) throws EasySolverDemoException {
  payUp();
        reference.addEqualityConstraint(coefficients, constant);
    }

    /**
    * <p>Adds a lower bound for the
    * given variable, i.e. a linear inequality of the form y<sub>i</sub> &#8805; a,
    * which limits the lowest value the variable can have.
    * This is equivalent to calling <code>addLessThanInequality(c, d)</code>
    * where c is a row of zeros except -1 for element y<sub>i</sub> and where d
    * is -a, but the constraint is kept as a simple bound.</p>
    * @param index The index of the variable y<sub>i</sub>.
    * @param lowerBound The lower bound a in the inequality y<sub>i</sub> &#8805; a.
    * @see #addGreaterThanInequality(double[],double) addGreaterThanInequality(double[], double)
    * @see #addLessThanInequality(double[],double) addLessThanInequality(double[], double)
    */
    public void addLowerBoundConstraint(int index, double lowerBound) throws EasySolverDemoException {
  payUp();
        reference.addLowerBoundConstraint(index, lowerBound);
    }

    /**
    * <p>Adds an upper bound for the
    * given variable, i.e. a linear inequality of the form y<sub>i</sub> &#8804; a,
    * which limits the highest value the variable can have.
    * This is equivalent to calling <code>addLessThanInequality(c, d)</code>
    * where c is a row of zeros except 1 for element y<sub>i</sub> and where d
    * is a.</p>
    * @param index The index of the variable y<sub>i</sub>.
    * @param upperBound The upper bound a in the inequality y<sub>i</sub> &#8804; a.
    * @see #addGreaterThanInequality(double[],double) addGreaterThanInequality(double[], double)
    * @see #addLessThanInequality(double[],double) addLessThanInequality(double[], double)
    */
    public void addUpperBoundConstraint(int index, double upperBound) throws EasySolverDemoException {
  payUp();
        reference.addUpperBoundConstraint(index, upperBound);
    }

    /**
    * Removes from consideration all constraints which have been added
    * using the <code>addGreaterThanInequality</code>,
    * <code>addLessThanInequality</code>, <code>addEqualityConstraint</code>,
    * <code>addLowerBoundConstraint</code> and/or <code>addUpperBoundConstraint</code>
    * methods.
    */
    public void removeAllConstraints() throws EasySolverDemoException {
  payUp();
        reference.removeAllConstraints();
    }

    /**
    * <p>Sets the tolerance, which is the approximate required limit for the
    * difference between the true solution and the calculated one (a small
    * EPSILON value).</p>
    * <p>Note that a certain "accumulated error" can result due to the finite
    * floating-point accuracy of computers.</p>
    * @param tolerance The new tolerance to use while calculating a solution.
    */
    public void setTolerance(double tolerance) throws EasySolverDemoException {
  payUp();
        reference.setTolerance(tolerance);
    }

    /**
    * Returns a small value epsilon called "the tolerance", (as set using
    * the <code>setTolerance</code> method) which is in essence the "maximum
    * acceptable difference" between the actual computed answer and the
    * "true" solution value.
    * @see #setTolerance(double) setTolerance(double)
    */
    public double getTolerance() throws EasySolverDemoException {
  payUp();
        return reference.getTolerance();
    }

    /**
    * Sets the maximum number of iterations the algorithm may perform. Each
    * solution uses a different type of algorithm, so the meaning of what
    * is "iterative" depends on which algorithm is being used.
    */
    public void setMaxIterations(int maxIterations) throws EasySolverDemoException {
  payUp();
        reference.setMaxIterations(maxIterations);
    }

    /**
    * Returns the maximum number of iterations that the algorithm may
    * perform, as set using {@link #setMaxIterations(int) setMaxIterations(int)}.
    * The meaning of what is "iterative" depends on which algorithm is being used.
    */
    public int getMaxIterations() throws EasySolverDemoException {
  payUp();
        return reference.getMaxIterations();
    }

    /**
    * Sets the number of sub-intervals into which the domain is divided when
    * searching for the global extremum of a uni-dimensional function.
    * @param noSubIntervals The number of sub-intervals to use in the domain.
    */
    public void setNoSubIntervals(int noSubIntervals) throws EasySolverDemoException {
  payUp();
        reference.setNoSubIntervals(noSubIntervals);
    }

    /**
    * Returns the number of sub-intervals into which the domain is divided when
    * searching for the global extremum of a uni-dimensional function,
    * as set using the <code>setNoSubIntervals(int)</code> method.
    */
    public int getNoSubIntervals() throws EasySolverDemoException {
  payUp();
        return reference.getNoSubIntervals();
    }

    /**
    * Sets the initial search point for local solutions to uni-dimensional
    * functions.  This value does not matter when solving global-size
    * problems or when solving multi-dimensional functions.  The default
    * value is 0.0.
    * @param initialPoint The new initial point to use as a starting point
    * while searching for local extremums on uni-dimensional functions.
    */
    public void setInitialPoint(double initialPoint) throws EasySolverDemoException {
  payUp();
        reference.setInitialPoint(initialPoint);
    }

    /**
    * Returns the initial search point for local uni-dimensional functions
    * (as set using <code>setInitialPoint(double)</code>).  This value
    * does not matter when solving global-size problems or when solving
    * multi-dimensional functions.
    */
    public double getUniDimensionalInitialPoint() throws EasySolverDemoException {
  payUp();
        return reference.getUniDimensionalInitialPoint();
    }

    /**
    * Sets the initial search point for multi-dimensional
    * functions.  This value does not matter when solving uni-dimensional
    * functions.
    * @param initialPoint The new initial point to use as a starting point
    * while searching for extremums on multi-dimensional functions.
    */
    public void setInitialPoint(double[] initialPoint) throws EasySolverDemoException {
  payUp();
        reference.setInitialPoint(initialPoint);
    }

    /**
    * Returns the initial search point for multi-dimensional
    * functions (as set using <code>setInitialPoint(double[])</code>), or
    * the origin if none has been set.
    * This value does not matter when solving uni-dimensional functions.
    */
    public double[] getMultiDimensionalInitialPoint() throws EasySolverDemoException {
  payUp();
        return reference.getMultiDimensionalInitialPoint();
    }

    /**
    * This method is called in order to solve the problem.  Before this
    * method is called, the function must be set.  All other setters
    * are completely optional.
    */
    public void solve() throws ReferencedServiceException, EasySolverDemoException {
  payUp();
        reference.solve();
    }

    /**
    * Returns the name of the algorithm selected by the automatic
    * algorithm/method-selection mechanism.
    * @return The method used in the calculation of the most recently-computed
    * solution.
    * @throws EasySolverException If no solution has been calculated yet.
    *
    */
    public String getMethodUsed() throws EasySolverDemoException {
  payUp();
        return reference.getMethodUsed();
    }

    /**
    * Returns <code>true</code> if the function specified as the
    * problem has been solved since a function was set.
    */
    public boolean isSolutionCalculated() throws EasySolverDemoException {
  payUp();
        return reference.isSolutionCalculated();
    }

    /**
    * Returns the extremum point of the uni-dimensional function
    * found by the last call to <code>solve()</code>.
    * @throws EasySolverException If no solution has been calculated yet.
    */
    public double getUniDimensionalSolution() throws EasySolverDemoException {
  payUp();
        return reference.getUniDimensionalSolution();
    }

    /**
    * Returns the extremum point of the multi-dimensional function
    * found by the last call to <code>solve()</code>.
    * @throws EasySolverException If no solution has been calculated yet.
    */
    public double[] getMultiDimensionalSolution() throws EasySolverDemoException {
  payUp();
        return reference.getMultiDimensionalSolution();
    }

    /**
    * <p>Returns the value of the set function at the calculated extremum.</p>
    * <p>If the problem was solved in "local" mode, this is the value at a
    * local extremum.</p>
    * @throws EasySolverException If no solution has been calculated yet.
    */
    public double getValueAtExtremum() throws EasySolverDemoException {
  payUp();
        return reference.getValueAtExtremum();
    }

    private static class EasySolverImplementation implements java.io.Serializable {
        private static class LinearConstraints {
            private double[][] generalCoefficients;
            private double[] generalConstants;
            private int[] simpleIndices;
            private double[] simpleLowerBounds;

            /*
            * Lower bounds are kept as simple bounds; each upper bound x_i <= u is
            * turned into the general constraint -x_i >= -u.
            */
            public LinearConstraints(ArrayList coefficientList, ArrayList constantList, TreeMap simpleConstraints, TreeMap upperBoundConstraints, int noDimensions) {
                ArrayList allCoefficients = new ArrayList(), allConstants = new ArrayList();
                int noGeneralConstraints = coefficientList.size(), noSimpleConstraints = simpleConstraints.size();
                if (noGeneralConstraints > 0) {
                    for (int i = 0; i < noGeneralConstraints; i++) {
                        double[] coefficients = (double[]) coefficientList.get(i);
                        double constant = ((Double) constantList.get(i)).doubleValue();
                        allCoefficients.add(coefficients);
                        allConstants.add(new Double(constant));
                    }
                }
                simpleIndices = new int[noSimpleConstraints];
                simpleLowerBounds = new double[noSimpleConstraints];
                int simpleConstraintIndex = 0;
                for (Iterator simpleIndexIterator = simpleConstraints.keySet().iterator(); simpleIndexIterator.hasNext();) {
                    int index = ((Integer) simpleIndexIterator.next()).intValue();
                    double lowerBound = ((Double) simpleConstraints.get(new Integer(index))).doubleValue();
                    simpleIndices[simpleConstraintIndex] = index;
                    simpleLowerBounds[simpleConstraintIndex] = lowerBound;
                    simpleConstraintIndex++;
                }
                for (Iterator upperBoundIterator = upperBoundConstraints.keySet().iterator(); upperBoundIterator.hasNext();) {
                    int index = ((Integer) upperBoundIterator.next()).intValue();
                    double upperBound = ((Double) upperBoundConstraints.get(new Integer(index))).doubleValue();
                    double[] coefficients = new double[noDimensions];
                    coefficients[index] = -1.0;
                    allCoefficients.add(coefficients);
                    allConstants.add(new Double(-upperBound));
                }
                generalCoefficients = new double[allCoefficients.size()][];
                generalConstants = new double[allCoefficients.size()];
                for (int i = 0; i < generalCoefficients.length; i++) {
                    generalCoefficients[i] = (double[]) allCoefficients.get(i);
                    generalConstants[i] = ((Double) allConstants.get(i)).doubleValue();
                }
            }

            public boolean isEmpty() {
                return (generalCoefficients.length == 0) && (simpleIndices.length == 0);
            }

            public double[][] getGeneralCoefficients() {
                return generalCoefficients;
            }

            public double[] getGeneralConstants() {
                return generalConstants;
            }

            public int[] getSimpleIndices() {
                return simpleIndices;
            }

            public double[] getSimpleLowerBounds() {
                return simpleLowerBounds;
            }
        }

        private static final double DEFAULT_LOWER_BOUND = -Double.MAX_VALUE;
        private static final double DEFAULT_UPPER_BOUND = Double.MAX_VALUE;
        private static final int DEFAULT_NO_SUB_INTERVALS = 100;
        private static final double DEFAULT_DERIV_BRACKETING_ALGORITHM_SCOPE_PARAMETER = 1.5;
        private boolean global = false;
        private Object functionDelivery = null;
        private syvodex.lib.math.optimization.Function function = null;
        private syvodex.lib.math.optimization.ExtremumTypes extremumType = ExtremumTypes.MAXIMUM;
        private double tolerance = 1e-05;
        private int maxIterations = 300;
        private double lowerBound = DEFAULT_LOWER_BOUND, upperBound = DEFAULT_UPPER_BOUND;
        private int noSubIntervals = DEFAULT_NO_SUB_INTERVALS;
        private double uniDimensionalInitialPoint = 0.0d;
        private double[] multiDimensionalInitialPoint = null;
        private boolean linearConstraintCacheUpToDate = false;
        private LinearConstraints cachedLinearConstraints;
        private ArrayList generalConstraintCoefficients = new ArrayList();
        private ArrayList generalConstraintConstants = new ArrayList();
        private TreeMap simpleConstraints = new TreeMap();
        private TreeMap upperBoundConstraints = new TreeMap();
        private syvodex.lib.math.optimization.multidimensional.MultiDimensionalSolver multiDimensionalInstance = null;
        private syvodex.lib.math.optimization.unidimensional.UniDimensionalSolver uniDimensionalInstance = null;
        private boolean multiDimensional = false;
        private boolean differentiable = false;
        private double uniDimensionalSolution = Double.NaN;
        private double[] multiDimensionalSolution = null;
        private double valueAtExtremum = Double.NaN;
        private boolean functionSet = false;
        private boolean solutionCalculated = false;
        private syvodex.lib.math.optimization.unidimensional.BracketingAlgorithm derivBracketingAlgorithm = null;
        private syvodex.lib.math.optimization.unidimensional.LocateAlgorithm derivLocateAlgorithm = null;
        private syvodex.lib.math.optimization.unidimensional.BracketingAlgorithm bracketingAlgorithm = null;
        private syvodex.lib.math.optimization.unidimensional.LocateAlgorithm locateAlgorithm = null;
        private String methodUsed = null;

        /**
        * Constructs an empty <code>EasySolver</code> implementation instance.
        */
        public EasySolverImplementation() {
        }

        /**
        * Returns whether the set function is multi-dimensional.
        * @return <code>true</code> if the set function is multi-dimensional;
        * <code>false</code> otherwise.
        * @throws EasySolverException If no function has been set yet.
        *
        */
        public boolean isMultiDimensional() {
            requireFunctionSet();
            return multiDimensional;
        }

        /**
        * Returns whether the set function is uni-dimensional.
        * @return <code>true</code> if the set function is uni-dimensional;
        * <code>false</code> otherwise.
        * @throws EasySolverException If no function has been set yet.
        *
        */
        public boolean isUniDimensional() {
            requireFunctionSet();
            return !multiDimensional;
        }

        /**
        * Returns whether the set function is differentiable, i.e. whether it
        * implements <code>Derivative</code> (uni-dimensional) or
        * <code>Gradient</code> (multi-dimensional).
        * @throws EasySolverException If no function has been set yet.
        *
        */
        public boolean isDifferentiable() {
            requireFunctionSet();
            return differentiable;
        }

        /**
        * Returns the extremum point of the uni-dimensional function
        * found by the last call to <code>solve()</code>.
        * @throws EasySolverException If no solution has been calculated yet.
        */
        public double getUniDimensionalSolution() {
            requireSolutionCalculated();
            return uniDimensionalSolution;
        }

        /**
        * Returns the extremum point of the multi-dimensional function
        * found by the last call to <code>solve()</code>.
        * @throws EasySolverException If no solution has been calculated yet.
        */
        public double[] getMultiDimensionalSolution() {
            requireSolutionCalculated();
            return multiDimensionalSolution;
        }

        /**
        * Returns the value of the set function at the calculated extremum.
        */
        public double getValueAtExtremum() {
            requireSolutionCalculated();
            return valueAtExtremum;
        }

        /**
        * Returns <code>true</code> if a function has been set;
        * otherwise returns <code>false.</code>
        */
        public boolean isFunctionSet() {
            return functionSet;
        }

        /**
        * Returns <code>true</code> if the function specified as the
        * problem has been solved since a function was set.
        */
        public boolean isSolutionCalculated() {
            return solutionCalculated;
        }

        /**
        * Returns the name of the algorithm selected by the automatic
        * algorithm/method-selection mechanism.
        * @return The method used in the calculation of the most recently-computed
        * solution.
        *
        */
        public String getMethodUsed() {
            requireSolutionCalculated();
            return methodUsed;
        }

        /**
        * Sets whether the problem will be solved as local, meaning the
        * extremum is searched for starting from the initial point.
        */
        public void setLocal(boolean local) {
            this.global = !local;
        }

        /**
        * Returns whether the problem is designated as local, meaning the
        * extremum is searched for starting from the initial point.
        */
        public boolean isLocal() {
            return !this.global;
        }

        /**
        * Sets whether the problem will be solved as global, meaning the
        * extremum is searched for over the whole domain.
        */
        public void setGlobal(boolean global) {
            this.global = global;
        }

        /**
        * Returns whether the problem is designated as global, meaning the
        * extremum is searched for over the whole domain.
        */
        public boolean isGlobal() {
            return global;
        }

        /**
        * Determines the function used to solve the problem.  The function
        * instance given must implement either the syvodex.lib.math.optimization.
        * UniDimensionalFunction or the syvodex.lib.math.optimization.
        * MultiDimensionalFunction interface.  If it implements both, then the
        * uni-dimensional interface takes precedence.
        * @param functionDelivery An instance of a class implementing either the
        * syvodex.lib.math.optimization.UniDimensionalFunction or the syvodex.lib.math.
        * optimization.MultiDimensionalFunction interface.
        */
        public void setFunction(Object functionDelivery) throws ReferencedServiceException {
            try {
                if (functionDelivery == null) {
                    throw new EasySolverException("You cannot set the function to a null reference (`null'). Please provide an instance of a class, which implements either the `UniDimensionalFunction' or the `MultiDimensionalFunction' interface.");
                }
                Function function = retrieveDeliveryAsFunction(functionDelivery);
                if (function instanceof UniDimensionalFunction) {
                    this.multiDimensional = false;
                    this.differentiable = function instanceof syvodex.lib.math.optimization.unidimensional.Derivative;
                    getUniDimensionalInstance().setFunction((UniDimensionalFunction) functionDelivery);
                }
                else if (function instanceof MultiDimensionalFunction) {
                    this.multiDimensional = true;
                    this.differentiable = function instanceof syvodex.lib.math.optimization.multidimensional.Gradient;
                    getMultiDimensionalInstance().setFunction((MultiDimensionalFunction) functionDelivery);
                }
                else {
                    throw new IllegalArgumentException("Your function instance implements neither the `UniDimensionalFunction' nor the `MultiDimensionalFunction' interface.");
                }
                this.functionSet = true;
                this.functionDelivery = functionDelivery;
                this.function = function;
                this.solutionCalculated = false;
            }
            catch (Exception ex) {
                if (ex instanceof ReferencedServiceException) {
                    throw (ReferencedServiceException) ex;
                }
                else {
                    throw new ReferencedServiceException("Exception caught while accessing another Java Class Library class. Nested exception is: " + ex.toString());
                }
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while accessing another Java Class Library class. Nested error is: " + err.toString());
            }
        }

        /**
        * Returns the set function.
        * @return The function.
        * @throws EasySolverException If no function has been set yet
        * ({@link #isFunctionSet() isFunctionSet()} returns
        * <code>true</code> if and only if a function has been set).
        *
        */
        public Function getFunction() {
            requireFunctionSet();
            return this.function;
        }

        /**
        * Sets the type of extremum to find (maximum or minimum).
        * The "local" or "global" designation (as set by the {@link #setLocal(boolean) setLocal(boolean)}
        * method) qualifies all or none of the extremums in the problem as local
        * extremums.  In other words, if the EasySolver is set to "local" mode
        * then the solution returned will be a local max or min depending
        * on the starting point.  If on the other hand the EasySolver is set to
        * "global" mode, then the solution will be the global max or min for the
        * entire given interval.
        * @param extremumType An enumerated constant specifying whether
        * the extremum to find is a maximum extremum or a minimum extremum
        * (the <code>syvodex.lib.math.optimization.ExtremumTypes</code> class
        * contains constants for these values).
        */
        public void setExtremumType(ExtremumTypes extremumType) {
            this.extremumType = extremumType;
        }

        /**
        * Returns whether the type of extremum set is a maximum or a minimum
        * (<code>ExtremumTypes.MAXIMUM</code> by default).
        */
        public ExtremumTypes getExtremumType() {
            return this.extremumType;
        }

        /**
        * Sets the tolerance, which is the approximate required limit for the
        * difference between the true solution and the calculated one (a small
        * EPSILON value).
        * <p>Note that a certain "accumulated error" can result due to the finite
        * floating-point accuracy of computers.</p>
        * @param tolerance The new tolerance to use while calculating a solution.
        */
        public void setTolerance(double tolerance) {
            this.tolerance = tolerance;
        }

        /**
        * Returns a small value epsilon called "the tolerance", (as set using
        * the <code>setTolerance</code> method) which is in essence the "maximum
        * acceptable difference" between the actual computed answer and the
        * "true" solution value.
        * @see #setTolerance(double) setTolerance(double)
        */
        public double getTolerance() {
            return tolerance;
        }

        /**
        * Sets the maximum number of iterations the algorithm may perform. Each
        * solution uses a different type of algorithm, so the meaning of what
        * is "iterative" depends on which algorithm is being used.
        */
        public void setMaxIterations(int maxIterations) {
            this.maxIterations = maxIterations;
        }

        /**
        * Returns the maximum number of iterations that the algorithm may
        * perform, as set using {@link #setMaxIterations(int) setMaxIterations(int)}.
        * The meaning of what is "iterative" depends on which algorithm is being used.
        */
        public int getMaxIterations() {
            return maxIterations;
        }

        /**
        * <p>Sets the lower and upper bounds of the interval searched when looking
        * for the global extremum of a uni-dimensional function.  To limit single
        * variables use the
        * {@link #addLowerBoundConstraint(int, double) addLowerBoundConstraint(int, double)}
        * and/or {@link #addUpperBoundConstraint(int, double) addUpperBoundConstraint(int, double)}
        * methods instead.</p>
        * @param lowerBound A lower bound constraint for the function,
        * which applies only if the function is uni-dimensional.
        * @param upperBound An upper bound constraint for the function,
        * which applies only if the function is uni-dimensional.
        */
        public void setConstraints(double lowerBound, double upperBound) {
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
        }

        /**
        * Returns the lower bound constraint on the function for uni-dimensional
        * functions, as set using {@link #setConstraints(double,double) setConstraints(double, double)}
        * (<code>-Double.MAX_VALUE</code> by default).
        */
        public double getLowerBound() {
            return lowerBound;
        }

        /**
        * Returns the upper bound constraint on the function for uni-dimensional
        * functions, as set using {@link #setConstraints(double,double) setConstraints(double, double)}
        * (<code>Double.MAX_VALUE</code> by default).
        */
        public double getUpperBound() {
            return upperBound;
        }

        /**
        * <p>Adds a constraint which the function's variables
        * must satisfy, given as a linear inequality (i.e.,
        * Ax &#8805; b).</p>
        * <p>An inequality with a single positive coefficient is stored as a lower
        * bound on that variable; one with only zero coefficients and a zero
        * constant is ignored.</p>
        * @param coefficients The coefficients of the function, where
        * each array element's index represents a dimension in the function.
        * (The constant is specified separately in the <code>constant</code>
        * parameter.)
        * @param constant The constant in the general function Ax &#8805; b.
        */
        public void addGreaterThanInequality(double[] coefficients, double constant) {
            if ((coefficients == null) || (coefficients.length == 0)) {
                throw new IllegalArgumentException("The array of coefficients must contain at least one element");
            }
            setLinearConstraintCacheUpToDate(false);
            int nonZeroCoefficients = 0, nonZeroIndex = -1;
            for (int i = 0; i < coefficients.length; i++) {
                if (coefficients[i] != 0.0) {
                    nonZeroCoefficients++;
                    if (nonZeroIndex < 0) {
                        nonZeroIndex = i;
                    }
                }
            }
            boolean constraintNecessary = !((nonZeroCoefficients == 0) && (constant == 0));
            if (constraintNecessary) {
                if ((nonZeroCoefficients != 1) || !(coefficients[nonZeroIndex] > 0.0)) {
                    generalConstraintCoefficients.add(coefficients);
                    generalConstraintConstants.add(new Double(constant));
                }
                else {
                    addLowerBoundConstraint(nonZeroIndex, constant / coefficients[nonZeroIndex]);
                }
            }
        }

        /**
        * <p>Adds a constraint which the function's variables
        * must satisfy, given as a linear inequality (i.e.,
        * Ax &#8804; b).</p>
        * <p>The inequality is stored as &#8722;Ax &#8805; &#8722;b.</p>
        * @param coefficients The coefficients of the function, where
        * each array element's index represents a dimension in the function.
        * (The constant is specified separately in the <code>constant</code>
        * parameter.)
        * @param constant The constant in the general function Ax &#8804; b.
        */
        public void addLessThanInequality(double[] coefficients, double constant) {
            if ((coefficients == null) || (coefficients.length == 0)) {
                throw new IllegalArgumentException("The array of coefficients must contain at least one element");
            }
            setLinearConstraintCacheUpToDate(false);
            double[] negatedCoefficients = new double[coefficients.length];
            for (int i = 0; i < negatedCoefficients.length; i++) {
                negatedCoefficients[i] = -coefficients[i];
            }
            addGreaterThanInequality(negatedCoefficients, -constant);
        }

        /**
        * <p>Adds a constraint which the function's variables
        * must satisfy, given as a linear equality (i.e.,
        * Ax = b).  It is stored as the pair of inequalities
        * Ax &#8805; b and Ax &#8804; b.</p>
        * @param coefficients The coefficients of the function, where
        * each array element's index represents a dimension in the function.
        * (The constant is specified separately in the <code>constant</code>
        * parameter.)
        * @param constant The constant in the general function Ax = b.
        */
        public void addEqualityConstraint(double[] coefficients, double constant) {
            addGreaterThanInequality(coefficients, constant);
            addLessThanInequality(coefficients, constant);
        }

        /**
        * <p>Adds a lower bound for the
        * given variable, i.e. a linear inequality of the form y<sub>i</sub> &#8805; a,
        * which limits the lowest value the variable can have.</p>
        * @param index The index of the variable y<sub>i</sub>.
        * @param lowerBound The lower bound a in the inequality y<sub>i</sub> &#8805; a.
        * @see #addGreaterThanInequality(double[],double) addGreaterThanInequality(double[], double)
        * @see #addLessThanInequality(double[],double) addLessThanInequality(double[], double)
        */
        public void addLowerBoundConstraint(int index, double lowerBound) {
            setLinearConstraintCacheUpToDate(false);
            Double previousBound = (Double) simpleConstraints.get(new Integer(index));
            if ((previousBound == null) || (lowerBound > previousBound.doubleValue())) {
                simpleConstraints.put(new Integer(index), new Double(lowerBound));
            }
        }

        /**
        * <p>Adds an upper bound for the
        * given variable, i.e. a linear inequality of the form y<sub>i</sub> &#8804; a,
        * which limits the highest value the variable can have.</p>
        * @param index The index of the variable y<sub>i</sub>.
        * @param upperBound The upper bound a in the inequality y<sub>i</sub> &#8804; a.
        * @see #addGreaterThanInequality(double[],double) addGreaterThanInequality(double[], double)
        * @see #addLessThanInequality(double[],double) addLessThanInequality(double[], double)
        */
        public void addUpperBoundConstraint(int index, double upperBound) {
            setLinearConstraintCacheUpToDate(false);
            Double previousBound = (Double) upperBoundConstraints.get(new Integer(index));
            if ((previousBound == null) || (upperBound < previousBound.doubleValue())) {
                upperBoundConstraints.put(new Integer(index), new Double(upperBound));
            }
        }

        /**
        * Removes from consideration all constraints which have been added
        * using the <code>addGreaterThanInequality</code>,
        * <code>addLessThanInequality</code>, <code>addEqualityConstraint</code>,
        * <code>addLowerBoundConstraint</code> and/or <code>addUpperBoundConstraint</code>
        * methods.
        */
        public void removeAllConstraints() {
            setLinearConstraintCacheUpToDate(false);
            generalConstraintCoefficients.clear();
            generalConstraintConstants.clear();
            simpleConstraints.clear();
            upperBoundConstraints.clear();
        }

        /**
        * Sets the number of sub-intervals into which the domain is divided when
        * searching for the global extremum of a uni-dimensional function.
        * @param noSubIntervals The number of sub-intervals to use in the domain.
        */
        public void setNoSubIntervals(int noSubIntervals) {
            this.noSubIntervals = noSubIntervals;
        }

        /**
        * Returns the number of sub-intervals into which the domain is divided when
        * searching for the global extremum of a uni-dimensional function,
        * as set using the <code>setNoSubIntervals(int)</code> method.
        */
        public int getNoSubIntervals() {
            return noSubIntervals;
        }

        /**
        * Sets the initial search point for local solutions to uni-dimensional
        * functions.  This value does not matter when solving global-size
        * problems or when solving multi-dimensional functions.  The default
        * value is 0.0.
        * @param uniDimensionalInitialPoint The new initial point to use as a starting point
        * while searching for local extremums on uni-dimensional functions.
        */
        public void setInitialPoint(double uniDimensionalInitialPoint) {
            if (Double.isNaN(uniDimensionalInitialPoint) || (uniDimensionalInitialPoint == Double.POSITIVE_INFINITY) || (uniDimensionalInitialPoint == Double.NEGATIVE_INFINITY)) {
                throw new IllegalArgumentException("Invalid initial point, must be a valid rational number.");
            }
            else {
                this.uniDimensionalInitialPoint = uniDimensionalInitialPoint;
            }
        }

        /**
        * Returns the initial search point for local uni-dimensional functions
        * (as set using <code>setInitialPoint(double)</code>).  This value
        * does not matter when solving global-size problems or when solving
        * multi-dimensional functions.
        */
        public double getUniDimensionalInitialPoint() {
            return this.uniDimensionalInitialPoint;
        }

        /**
        * Sets the initial search point for multi-dimensional
        * functions.  This value does not matter when solving uni-dimensional
        * functions.
        * @param multiDimensionalInitialPoint The new initial point to use as a starting point
        * while searching for extremums on multi-dimensional functions.
        */
        public void setInitialPoint(double[] multiDimensionalInitialPoint) {
            if ((multiDimensionalInitialPoint == null) || (multiDimensionalInitialPoint.length == 0)) {
                throw new IllegalArgumentException("Initial point cannot be `null'.");
            }
            else {
                this.multiDimensionalInitialPoint = multiDimensionalInitialPoint;
            }
        }

        /**
        * Returns the initial search point for multi-dimensional
        * functions (as set using <code>setInitialPoint(double[])</code>), or
        * the origin if none has been set.
        * This value does not matter when solving uni-dimensional functions.
        */
        public double[] getMultiDimensionalInitialPoint() throws EasySolverException {
            if (this.multiDimensionalInitialPoint == null) {
                requireMultiDimensionalFunctionSet();
                double[] multiDimensionalInitialPoint = new double[getNoFunctionDimensions()];
                for (int i = 0; i < multiDimensionalInitialPoint.length; i++) {
                    multiDimensionalInitialPoint[i] = 0.0d;
                }
                return multiDimensionalInitialPoint;
            }
            else {
                return this.multiDimensionalInitialPoint;
            }
        }

        /**
        * This method is called in order to solve the problem.  Before this
        * method is called, the function must be set.  All other setters
        * are completely optional.
        */
        public void solve() throws UniDimensionalException, MultiDimensionalException, ReferencedServiceException {
            try {
                requireFunctionSet();
                if (isUniDimensional()) {
                    double uniDimensionalSolution = Double.NaN;
                    if (isLocal()) {
                        if (isDifferentiable()) {
                            this.methodUsed = "UniDimensional.seekNextExtremeDeriv";
                            uniDimensionalSolution = getUniDimensionalInstance().seekNextExtremeDeriv(this.extremumType, getUniDimensionalInitialPoint(), this.tolerance, this.maxIterations);
                        }
                        else {
                            this.methodUsed = "UniDimensional.seekNextExtreme";
                            uniDimensionalSolution = getUniDimensionalInstance().seekNextExtreme(this.extremumType, getUniDimensionalInitialPoint(), this.tolerance, this.maxIterations);
                        }
                    }
                    else {
                        if (isDifferentiable()) {
                            this.methodUsed = "UniDimensional.globalExtremeDeriv";
                            uniDimensionalSolution = getUniDimensionalInstance().globalExtremeDeriv(this.extremumType, this.lowerBound, this.upperBound, this.noSubIntervals - 1, this.tolerance, this.maxIterations);
                        }
                        else {
                            this.methodUsed = "UniDimensional.globalExtreme";
                            uniDimensionalSolution = getUniDimensionalInstance().globalExtreme(this.extremumType, this.lowerBound, this.upperBound, this.noSubIntervals - 1, this.tolerance, this.maxIterations);
                        }
                    }
                    setUniDimensionalSolution(uniDimensionalSolution);
                }
                else {
                    double[] multiDimensionalSolution = null;
                    if (isConstrained()) {
                        if (isDifferentiable()) {
                            this.methodUsed = "MultiDimensional.linearConstraintRosen";
                            LinearConstraints data = getLinearConstraints();
                            multiDimensionalSolution = getMultiDimensionalInstance().linearConstraintRosen(extremumType, getMultiDimensionalInitialPoint(), data.getGeneralCoefficients(), data.getGeneralConstants(), data.getSimpleIndices(), data.getSimpleLowerBounds(), tolerance);
                        }
                        else {
                            throw new IllegalArgumentException("The given function is not differentiable. Currently, you can only solve linearly constrained problems for functions, which are differentiable. Please contact us on the online forum at http://support.example/forum for technical support.");
                        }
                    }
                    else if (isLocal()) {
                        if (isDifferentiable()) {
                            this.methodUsed = "MultiDimensional.derivFletcherReeves";
                            multiDimensionalSolution = getMultiDimensionalInstance().derivFletcherReeves(this.extremumType, getMultiDimensionalInitialPoint(), getDerivBracketingAlgorithm(), getDerivLocateAlgorithm(), this.tolerance, getDerivBracketingAlgorithmParameter(), this.tolerance, this.maxIterations, this.tolerance);
                        }
                        else {
                            this.methodUsed = "MultiDimensional.nelderMead";
                            multiDimensionalSolution = getMultiDimensionalInstance().nelderMead(this.extremumType, getMultiDimensionalInitialPoint(), this.tolerance);
                        }
                    }
                    else {
                        if (isDifferentiable()) {
                            this.methodUsed = "MultiDimensional.globalAnnealing";
                            multiDimensionalSolution = getMultiDimensionalInstance().globalAnnealing(this.extremumType, getMultiDimensionalInitialPoint(), 100, 10.0d, 3.0d, getDerivBracketingAlgorithm(), getDerivLocateAlgorithm(), this.tolerance, getDerivBracketingAlgorithmParameter(), this.tolerance, this.maxIterations, this.tolerance, AnnealingAlgorithmTypes.FLETCHER_REEVES);
                        }
                        else {
                            this.methodUsed = "MultiDimensional.globalAnnealing";
                            multiDimensionalSolution = getMultiDimensionalInstance().globalAnnealing(this.extremumType, getMultiDimensionalInitialPoint(), 100, 10.0d, 3.0d, 1000.0d, this.tolerance, 25);
                        }
                    }
                    setMultiDimensionalSolution(multiDimensionalSolution);
                }
                this.solutionCalculated = true;
            }
            catch (UniDimensionalException uniDimensionalException) {
                throw uniDimensionalException;
            }
            catch (MultiDimensionalException multiDimensionalException) {
                throw multiDimensionalException;
            }
            catch (Exception ex) {
                if (ex instanceof ReferencedServiceException) {
                    throw (ReferencedServiceException) ex;
                }
                else {
                    throw new ReferencedServiceException("Exception caught while accessing another Java Class Library class. Nested exception is: " + ex.toString());
                }
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while accessing another Java Class Library class. Nested error is: " + err.toString());
            }
        }

        private syvodex.lib.math.optimization.unidimensional.UniDimensionalSolver getUniDimensionalInstance() throws ReferencedServiceException {
            try {
                if (this.uniDimensionalInstance == null) {
                    this.uniDimensionalInstance = createUniDimensionalSolverInstance();
                }
                return this.uniDimensionalInstance;
            }
            catch (Exception ex) {
                if (ex instanceof ReferencedServiceException) {
                    throw (ReferencedServiceException) ex;
                }
                else {
                    throw new ReferencedServiceException("Exception caught while accessing another Java Class Library class. Nested exception is: " + ex.toString());
                }
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while accessing another Java Class Library class. Nested error is: " + err.toString());
            }
        }

        private syvodex.lib.math.optimization.multidimensional.MultiDimensionalSolver getMultiDimensionalInstance() throws ReferencedServiceException {
            try {
                if (this.multiDimensionalInstance == null) {
                    this.multiDimensionalInstance = createMultiDimensionalSolverInstance();
                }
                return this.multiDimensionalInstance;
            }
            catch (Exception ex) {
                if (ex instanceof ReferencedServiceException) {
                    throw (ReferencedServiceException) ex;
                }
                else {
                    throw new ReferencedServiceException("Exception caught while accessing another Java Class Library class. Nested exception is: " + ex.toString());
                }
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while accessing another Java Class Library class. Nested error is: " + err.toString());
            }
        }

        private BracketingAlgorithm getDerivBracketingAlgorithm() {
            if (this.derivBracketingAlgorithm == null) {
                this.derivBracketingAlgorithm = new AccelDerivBracketing();
            }
            return this.derivBracketingAlgorithm;
        }

        private double getDerivBracketingAlgorithmParameter() {
            return DEFAULT_DERIV_BRACKETING_ALGORITHM_SCOPE_PARAMETER;
        }

        private LocateAlgorithm getDerivLocateAlgorithm() {
            if (this.derivLocateAlgorithm == null) {
                this.derivLocateAlgorithm = new CubicDerivLocate();
            }
            return this.derivLocateAlgorithm;
        }

        private int getNoFunctionDimensions() {
            try {
                return ((MultiDimensionalFunction) function).getNoDimensions();
            }
            catch (Exception ex) {
                return 0;
            }
        }

        private void setUniDimensionalSolution(double uniDimensionalSolution) {
            this.uniDimensionalSolution = uniDimensionalSolution;
            try {
                valueAtExtremum = ((UniDimensionalFunction) function).getValueAt(uniDimensionalSolution);
            }
            catch (Exception ex) {
                throw new ReferencedServiceException("Exception caught while evaluating the function at the solution. Nested exception is: " + ex.toString());
            }
        }

        private void setMultiDimensionalSolution(double[] multiDimensionalSolution) {
            this.multiDimensionalSolution = multiDimensionalSolution;
            try {
                valueAtExtremum = ((MultiDimensionalFunction) function).getValueAtVector(multiDimensionalSolution);
            }
            catch (Exception ex) {
                throw new ReferencedServiceException("Exception caught while evaluating the function at the solution. Nested exception is: " + ex.toString());
            }
        }

        /* Private methods used to check for certain necessary conditions before
        * proceeding with a desired action.
        */
        private void requireSolutionCalculated() throws EasySolverException {
            if (!isSolutionCalculated()) {
                throw getNotCalculatedYetException();
            }
        }

        private void requireFunctionSet() throws EasySolverException {
            if (!isFunctionSet()) {
                throw new EasySolverException("The function is not set. Please call the `setFunction' method in order to set the function.");
            }
        }

        private void requireMultiDimensionalFunctionSet() throws EasySolverException {
            if (!isMultiDimensional()) {
                throw new EasySolverException("The set function is not multi-dimensional.");
            }
        }

        private boolean isLinearConstraintCacheUpToDate() {
            return linearConstraintCacheUpToDate;
        }

        private void setLinearConstraintCacheUpToDate(boolean linearConstraintCacheUpToDate) {
            this.linearConstraintCacheUpToDate = linearConstraintCacheUpToDate;
        }

        private boolean isConstrained() {
            return !getLinearConstraints().isEmpty();
        }

        private LinearConstraints getLinearConstraints() {
            if (!isLinearConstraintCacheUpToDate()) {
                cachedLinearConstraints = new LinearConstraints(generalConstraintCoefficients, generalConstraintConstants, simpleConstraints, upperBoundConstraints, getNoFunctionDimensions());
            }
            setLinearConstraintCacheUpToDate(true);
            return cachedLinearConstraints;
        }

        private EasySolverException getNotCalculatedYetException() {
            StringBuffer message = new StringBuffer();
            message.append("The solution has not yet been calculated.");
            if (isFunctionSet()) {
                message.append(" Please run the `solve' method first.");
            }
            else {
                message.append(" Please set the function by calling the `setFunction' method and then call the `solve' method.");
            }
            return new EasySolverException(message.toString());
        }

        private syvodex.lib.math.optimization.unidimensional.UniDimensionalSolver createUniDimensionalSolverInstance() throws ReferencedServiceException {
            try {
                return new UniDimensionalSolver();
            }
            catch (Exception ex) {
                throw new ReferencedServiceException("Exception caught while instantiating the UniDimensionalSolver class. Nested exception is: " + ex.toString());
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while instantiating the UniDimensionalSolver class. Nested error is: " + err.toString());
            }
        }

        private void removeUniDimensionalSolverInstance(UniDimensionalSolver instance) throws ReferencedServiceException {
            UniDimensionalSolver uniDimensionalInstance = null;
        }

        private syvodex.lib.math.optimization.multidimensional.MultiDimensionalSolver createMultiDimensionalSolverInstance() throws ReferencedServiceException {
            try {
                return new MultiDimensionalSolver();
            }
            catch (Exception ex) {
                throw new ReferencedServiceException("Exception caught while instantiating the MultiDimensionalSolver class. Nested exception is: " + ex.toString());
            }
            catch (Error err) {
                throw new ReferencedServiceException("An unexpected Error occured while instantiating the MultiDimensionalSolver class. Nested error is: " + err.toString());
            }
        }

        private void removeMultiDimensionalSolverInstance(MultiDimensionalSolver instance) throws ReferencedServiceException {
            MultiDimensionalSolver multiDimensionalInstance = null;
        }

        private Function retrieveDeliveryAsFunction(Object functionDelivery) {
            return (Function) functionDelivery;
        }
    }

    // Remaining public method invocations allowed in this demo version, shared by all instances.
    private static int creditsLeft = 3700;

    private void payUp() throws EasySolverDemoException {
        if (creditsLeft == 0) {
            throw new EasySolverDemoException("The demo version of the `EasySolver' class became unavailable after 3700 method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
        }
        creditsLeft--;
    }
}
