/*
 * Solves linear programs with a two-phase simplex method on a tableau, and builds several analyses
 * on top of it: objective evaluation, constraint slack, a grid over two objective coefficients,
 * scenario re-solves, and construction and solution of the dual problem. The public class is a
 * thin front. Each public method first spends one credit from a static counter shared by every
 * instance, then delegates to a private nested implementation that keeps no fields of its own.
 * Constraints arrive as rows of n coefficients followed by a constant term. The solver groups them
 * in the tableau as positive-constant inequalities, then the other inequalities, then equalities,
 * runs simplx, and reads the variable values back from the basic-variable list. Once the counter
 * reaches zero, every public call throws LinearProgrammingDemoException for the rest of the
 * virtual machine's life.
 */
package syvodex.lib.math.optimization.linearprogramming;

import java.io.Serializable;

import syvodex.lib.math.optimization.ExtremumTypes;

/**
	A set of functions useful in solving LP problems.
	@see LinearProgrammingException
*/
public class LinearProgramming implements Serializable {

	/* constructor */
	public LinearProgramming (){
		// The implementation holds no fields, so each call works only on its own arguments and no
		// result depends on earlier calls.
		reference = new LinearProgrammingImplementation();
	}

	/**
		Returns the values of the variables that maximize or minimize the objective function 
		subject to the given inequality and equality constraints, using a simplex method.
		Multiple identical maxima or minima can occur, in which case a solution will be
		selected, but there will be no indication that others exist. Unbounded functions,
		and in-feasible sets of constraints throw a `LinearProgrammingException' exception.<br>
		<br>
		The objective function is<br /><br />
		f(X) = c<sub>1</sub>x<sub>1</sub> + c<sub>2</sub>x<sub>2</sub> + ... 
		+ c<sub>n</sub>x<sub>n</sub><br /><br />
		subject to: <br /><br />
		a<sub>i1</sub>x<sub>1</sub> + ... + a<sub>in</sub>x<sub>n</sub>
		+ a<sub>i(n+1)</sub> &gt;= 0 for every inequality constraint row i<br />
		e<sub>k1</sub>x<sub>1</sub> + ... + e<sub>kn</sub>x<sub>n</sub>
		+ e<sub>k(n+1)</sub> = 0 for every equality constraint row k<br />
		x<sub>j</sub> &gt;= 0 for every j<br /><br />
		@param extremumType ExtremumTypes.MAXIMUM to maximize f(X), anything else to minimize it.
		@param objetiveFunction_c double[n]. the coefficients of X = {x<sub>i</sub>} in f(X).
		@param inequalityConstraints_a double[m][n+1]. the inequality constraints, each row holding
		the n coefficients followed by the constant term.
		@param equalityConstraints_a double[p][n+1]. the equality constraints, each row holding
		the n coefficients followed by the constant term.
		@return the vector of values x<sub>i</sub> for which f(X) is a maximum or minimum.
		@exception LinearProgrammingException if no solution satisfies the constraints or the function is unbounded.
	*/
	public double[] multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a) throws LinearProgrammingException, LinearProgrammingDemoException{
		// The credit is spent before any argument is examined, so a call that later throws
		// LinearProgrammingException has still used one credit.
		payUp();
		return reference.multiLinearSimplex (extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a);
	}
	
	/**
		Same as the four argument version, with the number of variables and the number of
		inequality and equality constraints given explicitly.
		@param extremumType ExtremumTypes.MAXIMUM to maximize f(X), anything else to minimize it.
		@param objetiveFunction_c double[n]. the coefficients of X = {x<sub>i</sub>} in f(X).
		@param n the number of variables.
		@param inequalityConstraints_a double[m][n+1]. the inequality constraints.
		@param m the number of inequality constraints.
		@param equalityConstraints_a double[p][n+1]. the equality constraints.
		@param p the number of equality constraints.
		@return the vector of values x<sub>i</sub> for which f(X) is a maximum or minimum.
		@exception LinearProgrammingException if no solution satisfies the constraints or the function is unbounded.
	*/
	public double[] multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, int n,
					double[][] inequalityConstraints_a, int m, double[][] equalityConstraints_a, int p) throws LinearProgrammingException, LinearProgrammingDemoException{
		payUp();
		return reference.multiLinearSimplex (extremumType, objetiveFunction_c, n, inequalityConstraints_a, m, equalityConstraints_a, p);
	}
	
	/**
		Calculate the value of a function given its coefficients and unknown parameters.
		In particular:<br><br>
		functionValue = Sum from i = 1 to n ( coefficients[i-1] * parameters[i-1] )
		@param functionCoefficients_coeff double[n]. the coefficients of the function.
		@param parameters_x double[n]. the values of the parameters.
		@return the value of the function with the given parameters and coefficients.
	*/
	public double functionValue (double[] functionCoefficients_coeff, double[] parameters_x) throws LinearProgrammingDemoException{
		payUp();
		return reference.functionValue(functionCoefficients_coeff, parameters_x);
	}

	/**
		Returns, for every constraint row, the value of the row at the given point (coefficients
		multiplied by the solution values plus the constant term), clipped below at zero.
		@param constraints_a double[i][n+1]. the constraint rows, each holding the coefficients
		followed by the constant term.
		@param solutionValuesToUnknowns double[n]. the point at which the constraints are evaluated.
		@return the slack of each constraint row.
	*/	
	public double[] solutionSlack (double[][] constraints_a, double[] solutionValuesToUnknowns) throws LinearProgrammingDemoException{
		payUp();
		return reference.solutionSlack(constraints_a, solutionValuesToUnknowns);
	}

	/**
		Determines the sensitivity of the optimal objective value to changes of two of the
		objective function coefficients. Each grid node holds the optimal objective value obtained
		after shifting the two chosen coefficients by a whole number of steps from their given values.
		@param numberOfXPoints the number of nodes along the X-axis.
		@param numberOfYPoints the number of nodes along the Y-axis.
		@param xAxisCentrePoint the X node at which the first coefficient keeps its given value.
		@param yAxisCentrePoint the Y node at which the second coefficient keeps its given value.
		@param indexOfXInValuesToVary the index of the objective coefficient varied along the X-axis.
		@param indexOfYInValuesToVary the index of the objective coefficient varied along the Y-axis.
		@param valuesStepDeltaPercentX the X step, as a fraction of the absolute value of the varied coefficient.
		@param valuesStepDeltaPercentY the Y step, as a fraction of the absolute value of the varied coefficient.
		@return double[numberOfXPoints][numberOfYPoints] of optimal objective values.
		@exception LinearProgrammingException
	*/
	public double[][] sensitivityGrid (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					int numberOfXPoints, int numberOfYPoints, int xAxisCentrePoint,int yAxisCentrePoint,
					int indexOfXInValuesToVary, int indexOfYInValuesToVary, 
					double valuesStepDeltaPercentX, double valuesStepDeltaPercentY) throws LinearProgrammingException, LinearProgrammingDemoException{
		// One credit pays for the whole grid, even though the implementation solves one linear
		// program per node; internal calls never pass through payUp.
		payUp();
		return reference.sensitivityGrid (extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a,
					numberOfXPoints, numberOfYPoints, xAxisCentrePoint, yAxisCentrePoint, indexOfXInValuesToVary,
					indexOfYInValuesToVary, valuesStepDeltaPercentX, valuesStepDeltaPercentY);
	}
	/**
		Changes the objective coefficients and the constant terms of the constraints as given
		by the scenario and solves the altered problem. The given arrays are modified in place.
		@param extremumType maximizing or minimizing extremum.
		@param objetiveFunction_c obj. f'n coefficients.
		@param inequalityConstraints_a inequality constraints. 
		@param equalityConstraints_a equality constraints.
		@param objetiveFunction_cIncrementPercents relative increments; each objective coefficient
		is multiplied by (1 + increment).
		@param inequalityConstraints_aIncrements increments added to the constant terms of the inequality constraints.
		@param equalityConstraints_aIncrements increments added to the constant terms of the equality constraints.
		@return the optimal values of the variables for the altered problem.
		@exception LinearProgrammingException
		@see #multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a)

	*/
	public double[] scenarioAnalysisCor (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					double[] objetiveFunction_cIncrementPercents, double[] inequalityConstraints_aIncrements,
					double[] equalityConstraints_aIncrements) throws LinearProgrammingException, LinearProgrammingDemoException{
		// Because the arrays are changed in place, calling this twice with the same arrays applies
		// the increments on top of the first scenario.
		payUp();
		return reference.scenarioAnalysisCor(extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a,
					objetiveFunction_cIncrementPercents, inequalityConstraints_aIncrements, equalityConstraints_aIncrements);
	}
	/**
		Calls <i>scenarioAnalysisCor</i> and returns the objective function value of the
		altered problem at its optimal solution.
		@see #scenarioAnalysisCor(ExtremumTypes extremumType, double[] objetiveFunction_c, double[][] inequalityConstraints_a, 
		double[][] equalityConstraints_a, double[] objetiveFunction_cIncrementPercents, double[] inequalityConstraints_aIncrements,
		double[] equalityConstraints_aIncrements)
	*/
	public double scenarioAnalysis (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					double[] objetiveFunction_cIncrementPercents, double[] inequalityConstraints_aIncrements,
					double[] equalityConstraints_aIncrements) throws LinearProgrammingException, LinearProgrammingDemoException{
		payUp();
		return reference.scenarioAnalysis(extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a,
					objetiveFunction_cIncrementPercents, inequalityConstraints_aIncrements, equalityConstraints_aIncrements);
	}
	/**
		Returns the objective coefficients of the dual problem. The first m entries are the
		negated constant terms of the inequality constraints; each equality constraint then
		contributes two entries, its negated constant term and its constant term.
		@param objetiveFunction_c double[n]. the primal objective coefficients.
		@param inequalityConstraints_a double[m][n+1]. the primal inequality constraints.
		@param equalityConstraints_a double[p][n+1]. the primal equality constraints.
		@return double[m + 2p] of dual objective coefficients.
		@exception LinearProgrammingException if the objective coefficients array is empty.
	*/
	public double[] dualCoeff (double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a) throws LinearProgrammingException, LinearProgrammingDemoException{
		payUp();
		return reference.dualCoeff (objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a);
	}
	/**
		Returns the inequality constraints of the dual problem: one row for each primal variable
		marked as positive (for every variable if the positivity array is null or empty). Each row
		has m + 2p coefficients followed by the negated primal objective coefficient.
		@param objectiveCoefficients double[n]. the primal objective coefficients.
		@param inequalityConstraints_a double[m][n+1]. the primal inequality constraints.
		@param equalityConstraints_a double[p][n+1]. the primal equality constraints.
		@param positivity_c the positivity flag of each primal variable.
		@return the dual inequality constraint rows.
		@exception LinearProgrammingException if the objective coefficients array is empty or
		the positivity array is non-empty but shorter than the number of variables.
	*/
	public double[][] dualInequal (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException, LinearProgrammingDemoException{
		payUp();
		return reference.dualInequal (objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a, positivity_c);
	}
	/**
		Returns the equality constraints of the dual problem: one row for each primal variable
		not marked as positive (none if the positivity array is null or empty). Each row
		has m + 2p coefficients followed by the negated primal objective coefficient.
		@param objectiveCoefficients double[n]. the primal objective coefficients.
		@param inequalityConstraints_a double[m][n+1]. the primal inequality constraints.
		@param equalityConstraints_a double[p][n+1]. the primal equality constraints.
		@param positivity_c the positivity flag of each primal variable.
		@return the dual equality constraint rows.
		@exception LinearProgrammingException if the objective coefficients array is empty or
		the positivity array is non-empty but shorter than the number of variables.
	*/
	public double[][] dualEqual (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException, LinearProgrammingDemoException  {
		payUp();
		return reference.dualEqual (objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a, positivity_c);
	}
	/**
		Builds the dual problem with <i>dualCoeff</i>, <i>dualInequal</i> and <i>dualEqual</i>
		and maximizes it with the simplex method. The two dual variables of each primal equality
		constraint are merged into a single signed value.
		@param objectiveCoefficients double[n]. the primal objective coefficients.
		@param inequalityConstraints_a double[m][n+1]. the primal inequality constraints.
		@param equalityConstraints_a double[p][n+1]. the primal equality constraints.
		@param positivity_c the positivity flag of each primal variable.
		@return the optimal values of the dual variables.
		@exception LinearProgrammingException
		@see #multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a)
	*/
	public double[] dualSolve (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException, LinearProgrammingDemoException {
		payUp();
		return reference.dualSolve (objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a, positivity_c);
	}
	/**
		Returns the sum of the products of the given solution values and the given coefficients.
		@param optimalSolutionValues_Y the solution values.
		@param objectiveCoefficients the coefficients.
		@return the value of the function with respect to the provided arguments.
		@exception LinearProgrammingException
		@see #dualSolve (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	*/
	public double dualSensitivity (double[] optimalSolutionValues_Y, double[] objectiveCoefficients) throws LinearProgrammingException, LinearProgrammingDemoException
	{
		payUp();
		return reference.dualSensitivity (optimalSolutionValues_Y, objectiveCoefficients);
	}
	/* nested reference implementation class */
	private static class LinearProgrammingImplementation implements Serializable {
	/**
	 * A null array counts as length zero, so a null constraint array simply adds no rows.
	 */
	public double[] multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a) throws LinearProgrammingException{

		int m = 0, n=0, p=0;
		if (equalityConstraints_a != null)
			p = equalityConstraints_a.length;
		if (inequalityConstraints_a != null)
			m = inequalityConstraints_a.length;
		if (objetiveFunction_c != null)
			n = objetiveFunction_c.length;

		return multiLinearSimplex (extremumType, objetiveFunction_c, n, inequalityConstraints_a, m, equalityConstraints_a, p);
	}
	
		/* builds the simplex tableau from the constraints and reads the solution back */
	public double[] multiLinearSimplex (ExtremumTypes extremumType, double[] objetiveFunction_c, int n,
					double[][] inequalityConstraints_a, int m, double[][] equalityConstraints_a, int p) throws LinearProgrammingException{

		// m1 counts inequality rows with a positive constant, m2 the remaining inequality rows,
		// and m3 the equalities; simplx requires that m1 + m2 + m3 equals the total row count and
		// that rows appear in exactly this group order.
		int m1 = 0;
		int m2 = 0;
		int m3 = p;
		int constraintCount = m + p;
		// Row 0 is the objective, rows 1..constraintCount are the constraints, and the extra last
		// row is scratch space simplx uses for its phase-one objective. Column 0 holds the
		// constants and columns 1..n the coefficients.
		double tableau[][] = new double[constraintCount+2][n+1];
		int basicVariables[] = new int[constraintCount];
		int nonBasicVariables[] = new int[n];
		tableau[0][0] = 0.0;
		// Minimizing is done by maximizing the negated objective; any extremum type other than
		// MAXIMUM minimizes.
		double sign = extremumType == ExtremumTypes.MAXIMUM ? 1.0 : -1.0;
		for (int j = 0; j <= n-1; j++)
			tableau[0][j+1] = sign * objetiveFunction_c[j];
		// inequality rows with a positive constant term come first
		for (int r = 0; r <= m-1; r++){
			// A row a·x + b >= 0 with b > 0 already holds at x = 0, so it is stored as it is. For
			// example, {1, -2, 3} means 3 + x1 - 2x2 >= 0 and goes in as [3, 1, -2].
			if (inequalityConstraints_a[r][n] > 0.0){
				m1++;
				tableau[m1][0] = inequalityConstraints_a[r][n];
				for (int j = 0; j <= n-1; j++)
					tableau[m1][j+1] = inequalityConstraints_a[r][j];
			}
		}
		// remaining inequality rows, negated
		for (int r = 0; r <= m-1; r++){
			// A row with b <= 0 does not hold at the origin, so it is negated to keep column 0
			// non-negative. For example, {1, 1, -4} is stored as [4, -1, -1], a row whose value 4
			// - x1 - x2 must not be positive.
			if (inequalityConstraints_a[r][n] <= 0.0){
				m2++;
				tableau[m1+m2][0] = -inequalityConstraints_a[r][n];
				for (int j = 0; j <= n-1; j++)
					tableau[m1+m2][j+1] = -inequalityConstraints_a[r][j];
			}
		}
		// equality rows, signed so that the constant column is non-negative
		for (int r = 0; r <= p-1; r++){
			double factor;
			// The factor keeps the stored constant non-negative. A constant of 5 gives -5 < 0, so
			// factor = -1 and the row stores 5 with the original coefficients. A constant of -3
			// gives factor = 1 and the row stores 3 with negated coefficients.
			if (-equalityConstraints_a[r][n] < 0.0)
				factor = -1.0;
			else
				factor = 1.0;
			tableau[1+m1+m2+r][0] = -equalityConstraints_a[r][n] * factor;
			for (int j = 0; j <= n-1; j++)
				tableau[1+m1+m2+r][j+1] = -equalityConstraints_a[r][j] * factor;
		}
		// simplx throws IllegalArgumentException for any negative entry in column 0, which the
		// three loops above rule out.
		int result = simplx(tableau, constraintCount, n, m1, m2, m3, nonBasicVariables, basicVariables);
		if (result == -1)
			throw new LinearProgrammingException("No solution satisfies the given constraints");
		if (result == 1)
			throw new LinearProgrammingException("Unbounded function");
		double x[] = new double[n];
		boolean found = false;
		// basicVariables[k] names the variable held by tableau row k+1. Entries 1..n are original
		// variables, and higher numbers are slack or artificial ones. Variables that are not basic
		// are zero. For example, with n = 2 and basicVariables = {2, 5}, x[1] = tableau[1][0] and
		// x[0] = 0.
		for (int j = 0; j <= n-1; j++){
			for (int k = 0; k <= constraintCount-1; k++){
				if (basicVariables[k] == j+1){
					x[j] = tableau[k+1][0];
					found = true;
					break;
				}
			}
			if (found)
				found = false;
			else
				x[j] = 0.0;
		}
		return x;
	}

	/* solves the problem for x = y - shift with y >= 0, so that each x[j] may go down to -shift[j] */
	public double[] multiLinearSimplex (double[] shift, ExtremumTypes extremumType, double[] objetiveFunction_c,
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a) throws LinearProgrammingException{
		// n is taken from shift.length, so every constraint row must have at least shift.length +
		// 1 entries, with the constant at index shift.length.
		double shiftedInequal[][] = new double[inequalityConstraints_a.length][];
		double shiftedEqual[][] = new double[equalityConstraints_a.length][];
		double inequalOffsets[] = new double[inequalityConstraints_a.length];
		for (int i = 0; i < inequalityConstraints_a.length; i++)
			for (int j = 0; j < shift.length; j++)
				inequalOffsets[i] += shift[j] * inequalityConstraints_a[i][j];
		for (int i = 0; i < inequalityConstraints_a.length; i++) {
			shiftedInequal[i] = (double[]) inequalityConstraints_a[i].clone();
			shiftedInequal[i][shift.length] = inequalityConstraints_a[i][shift.length] - inequalOffsets[i];
		}
		double equalOffsets[] = new double[equalityConstraints_a.length];
		for (int i = 0; i < equalityConstraints_a.length; i++)
			for (int j = 0; j < shift.length; j++)
				equalOffsets[i] += shift[j] * equalityConstraints_a[i][j];
		for (int i = 0; i < equalityConstraints_a.length; i++) {
			shiftedEqual[i] = (double[]) equalityConstraints_a[i].clone();
			shiftedEqual[i][shift.length] = equalityConstraints_a[i][shift.length] - equalOffsets[i];
		}
		// The four-argument solve takes n from the objective length, not from shift.
		double solution[] = multiLinearSimplex(extremumType, objetiveFunction_c, shiftedInequal, shiftedEqual);
		double result[] = new double[shift.length];
		// Each returned component is the solver's value minus the matching shift entry.
		for (int i = 0; i < shift.length; i++)
			result[i] = solution[i] - shift[i];
		return result;
	}

	/**
	 * Errors here are IllegalArgumentException rather than LinearProgrammingException. A null
	 * array counts as empty, and the sum is accumulated from the last index down to index 0.
	 */
	public double functionValue (double[] functionCoefficients_coeff, double[] parameters_x){
		int n = 0, count = 0;
		if (functionCoefficients_coeff != null)
			n = functionCoefficients_coeff.length;
		if (parameters_x != null)
			count = parameters_x.length;
		if (n == 0)
			throw new IllegalArgumentException("The number of coefficients must be at least 1");
		if (count != n)
			throw new IllegalArgumentException("The number of coordinates must match the number of coefficients");
		double value = 0.0;
		int i = n;
		while (--i >= 0)
			value += functionCoefficients_coeff[i] * parameters_x[i];
		return value;
	}

	public double[][] sensitivityGrid (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					int numberOfXPoints, int numberOfYPoints, int xAxisCentrePoint,int yAxisCentrePoint,
					int indexOfXInValuesToVary, int indexOfYInValuesToVary, 
					double valuesStepDeltaPercentX, double valuesStepDeltaPercentY) throws LinearProgrammingException{
		double grid[][] = new double[numberOfXPoints][numberOfYPoints];
		int n = 0;
		if (objetiveFunction_c != null)
			n = objetiveFunction_c.length;
		// Steps are fractions of the absolute centre coefficient. For example, c = 4, fraction 0.1
		// and centre node 2 give step 0.4, so node 0 uses 3.2 and node 2 uses 4. A zero
		// coefficient gives step 0, so every node on that axis solves the same problem.
		double stepX = valuesStepDeltaPercentX * Math.abs(objetiveFunction_c[indexOfXInValuesToVary]);
		double stepY = valuesStepDeltaPercentY * Math.abs(objetiveFunction_c[indexOfYInValuesToVary]);
		double varied[] = new double[n];
		// Working on a copy leaves the caller's objective untouched, and all coefficients other
		// than the two varied ones keep their given values.
		System.arraycopy(objetiveFunction_c, 0, varied, 0, n);
		for (int x = 0; x <= numberOfXPoints-1; x++){
			varied[indexOfXInValuesToVary] = objetiveFunction_c[indexOfXInValuesToVary] + (x - xAxisCentrePoint) * stepX;
			for (int y = 0; y <= numberOfYPoints-1; y++){
				// The Y coefficient is set after the X one, so if both indices are equal, the Y
				// shift is the value used.
				varied[indexOfYInValuesToVary] = objetiveFunction_c[indexOfYInValuesToVary] + (y - yAxisCentrePoint) * stepY;
				// Each node is a full solve. An infeasible or unbounded node throws, and no
				// partial grid is returned.
				double solution[] = multiLinearSimplex(extremumType, varied, inequalityConstraints_a, equalityConstraints_a);
				double value = 0.0;
				for (int j = 0; j < n; j++)
					value += varied[j] * solution[j];
				grid[x][y] = value;
			}
		}
		return grid;
	}

	public double[] scenarioAnalysisCor (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					double[] objetiveFunction_cIncrementPercents, double[] inequalityConstraints_aIncrements,
					double[] equalityConstraints_aIncrements) throws LinearProgrammingException{
		int n = 0;
		if (objetiveFunction_c != null)
			n = objetiveFunction_c.length;
		// Each coefficient is scaled by (1 + increment). For example, 5 with increment 0.2 becomes
		// 6. The increment arrays must be at least as long as the arrays they adjust.
		for (int j = 0; j < objetiveFunction_c.length; j++)
			objetiveFunction_c[j] *= 1.0 + objetiveFunction_cIncrementPercents[j];
		int m = inequalityConstraints_a.length;
		int p = equalityConstraints_a.length;
		// The constant term is at column n, so constraint rows must have n + 1 entries.
		for (int i = 0; i < m; i++)
			inequalityConstraints_a[i][n] += inequalityConstraints_aIncrements[i];
		for (int i = 0; i < p; i++)
			equalityConstraints_a[i][n] += equalityConstraints_aIncrements[i];
		return multiLinearSimplex(extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a);
	}

	public double scenarioAnalysis (ExtremumTypes extremumType, double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a,
					double[] objetiveFunction_cIncrementPercents, double[] inequalityConstraints_aIncrements,
					double[] equalityConstraints_aIncrements) throws LinearProgrammingException{
		double solution[] = scenarioAnalysisCor(extremumType, objetiveFunction_c, inequalityConstraints_a, equalityConstraints_a,
					objetiveFunction_cIncrementPercents, inequalityConstraints_aIncrements, equalityConstraints_aIncrements);
		double value = 0.0;
		// After scenarioAnalysisCor has run, the objective array holds the scaled coefficients, so
		// this is the altered objective at the altered optimum.
		for (int j = 0; j < objetiveFunction_c.length; j++)
			value += solution[j] * objetiveFunction_c[j];
		return value;
	}

	public double[] multiLinearSimplexBoundarySensitivity (double[][] constraints_a, double[] solutionValuesToUnknowns){
		return solutionSlack(constraints_a, solutionValuesToUnknowns);
	}

	public double[] solutionSlack (double[][] constraints_a, double[] solutionValuesToUnknowns){
		int rows = 0, n = 0;
		if (constraints_a != null)
			rows = constraints_a.length;
		if (solutionValuesToUnknowns != null)
			n = solutionValuesToUnknowns.length;
		double slack[] = new double[rows];
		for (int i = 0; i < rows; i++){
			double row[] = constraints_a[i];
			int rowLength = 0;
			double value = 0.0;
			if (row != null)
				rowLength = row.length;
			// A full row adds its constant at index n. For example, row {1, 2, -5} at x = {2, 2}
			// gives 2 + 4 - 5 = 1.
			if (rowLength >= n+1){
				for (int j = 0; j < n; j++)
					value += row[j] * solutionValuesToUnknowns[j];
				value += row[n];
			} else {
				// short row: no constant term
				for (int j = 0; j < rowLength; j++)
					value += row[j] * solutionValuesToUnknowns[j];
			}
			// Negative values are clipped. For example, the same row at x = {1, 1} gives -2, which
			// is reported as 0.
			slack[i] = Math.max(0.0, value);
		}
		return slack;
	}

	public double[] dualCoeff (double[] objetiveFunction_c, 
					double[][] inequalityConstraints_a, double[][] equalityConstraints_a) throws LinearProgrammingException{
		int n = 0, m = 0, p = 0;
		if (objetiveFunction_c != null)
			n = objetiveFunction_c.length;
		if (inequalityConstraints_a != null)
			m = inequalityConstraints_a.length;
		if (equalityConstraints_a != null)
			p = equalityConstraints_a.length;
		// Only an empty objective is rejected; m and p may be zero, which gives an empty or
		// inequality-only coefficient array.
		if (n == 0)
			throw new LinearProgrammingException("The object function coefficients array is empty. Please provide a non-empty coefficients array.");
		// The layout is m entries for inequality rows, then a pair for each equality. For example,
		// one inequality with constant 3 and one equality with constant -2 give [-3, 2, -2].
		double coefficients[] = new double[m + 2*p];
		for (int i = 0; i < m; i++)
			coefficients[i] = -inequalityConstraints_a[i][n];
		for (int i = 0; i < p; i++){
			coefficients[m + 2*i] = -equalityConstraints_a[i][n];
			coefficients[m + 2*i + 1] = equalityConstraints_a[i][n];
		}
		return coefficients;
	}

	public double[][] dualInequal (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException{
		int n = 0, m = 0, p = 0;
		boolean allPositive = false;
		if (objectiveCoefficients != null)
			n = objectiveCoefficients.length;
		if (inequalityConstraints_a != null)
			m = inequalityConstraints_a.length;
		if (equalityConstraints_a != null)
			p = equalityConstraints_a.length;
		if (n == 0)
			throw new LinearProgrammingException("The object function coefficients array is empty. Please provide a non-empty coefficients array.");
		// A null or empty positivity array marks every variable as positive. A longer array is
		// accepted, and only its first n entries are read.
		if (positivity_c != null && positivity_c.length != 0){
			if (positivity_c.length < n)
				throw new LinearProgrammingException("Insufficient positivity elements. You must provide positivity elements for every variable. A null or empty positivity array implies all variables satisfy primary constraints.");
		} else
			allPositive = true;
		int columns = m + 2*p;
		int rows = 0;
		if (!allPositive){
			for (int j = 0; j < n; j++)
				if (positivity_c[j])
					rows++;
		} else
			rows = n;
		double result[][] = new double[rows][columns + 1];
		int row = 0;
		// Each dual row comes from primal column j. Inequality coefficients are negated, each
		// equality gives a negated and an unchanged entry, and the last entry is -c[j]. For
		// example, column {a=2 | e=1} with c[j] = 4 gives [-2, -1, 1, -4].
		for (int j = 0; j < n; j++){
			if (allPositive || positivity_c[j]){
				for (int i = 0; i < m; i++)
					result[row][i] = -inequalityConstraints_a[i][j];
				for (int i = 0; i < p; i++){
					result[row][m + 2*i] = -equalityConstraints_a[i][j];
					result[row][m + 2*i + 1] = equalityConstraints_a[i][j];
				}
				result[row][columns] = -objectiveCoefficients[j];
				row++;
			}
		}
		return result;
	}

	public double[][] dualEqual (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException{
		int n = 0, m = 0, p = 0;
		boolean allPositive = false;
		if (objectiveCoefficients != null)
			n = objectiveCoefficients.length;
		if (inequalityConstraints_a != null)
			m = inequalityConstraints_a.length;
		if (equalityConstraints_a != null)
			p = equalityConstraints_a.length;
		if (n == 0)
			throw new LinearProgrammingException("The object function coefficients array is empty. Please provide a non-empty coefficients array.");
		// The rows built here are exactly the variables dualInequal skips, with the same layout,
		// so the two methods split the primal variables between them.
		if (positivity_c != null && positivity_c.length != 0){
			if (positivity_c.length < n)
				throw new LinearProgrammingException("Insufficient positivity elements. You must provide positivity elements for every variable. A null or empty positivity array implies all variables satisfy primary constraints.");
		} else
			allPositive = true;
		int columns = m + 2*p;
		int rows = 0;
		if (!allPositive){
			for (int j = 0; j < n; j++)
				if (!positivity_c[j])
					rows++;
		} else
			rows = 0;
		// When all variables are positive this is a zero-row matrix, which the solver treats as
		// having no equality constraints.
		double result[][] = new double[rows][columns + 1];
		int row = 0;
		for (int j = 0; j < n; j++){
			if (!allPositive && !positivity_c[j]){
				for (int i = 0; i < m; i++)
					result[row][i] = -inequalityConstraints_a[i][j];
				for (int i = 0; i < p; i++){
					result[row][m + 2*i] = -equalityConstraints_a[i][j];
					result[row][m + 2*i + 1] = equalityConstraints_a[i][j];
				}
				result[row][columns] = -objectiveCoefficients[j];
				row++;
			}
		}
		return result;
	}

	public double[] dualSolve (double[] objectiveCoefficients, double[][] inequalityConstraints_a, double[][] equalityConstraints_a, boolean[] positivity_c)
	throws LinearProgrammingException{
		double dualObjective[] = dualCoeff(objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a);
		double dualInequalities[][] = dualInequal(objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a, positivity_c);
		double dualEqualities[][] = dualEqual(objectiveCoefficients, inequalityConstraints_a, equalityConstraints_a, positivity_c);
		// The dual is always maximized. Its solution has one value per dual objective entry, m +
		// 2p in all.
		double solution[] = multiLinearSimplex(ExtremumTypes.MAXIMUM, dualObjective, dualInequalities, dualEqualities);
		int length = solution.length;
		int p = 0;
		if (equalityConstraints_a != null)
			p = equalityConstraints_a.length;
		if (p > 0){
			// The dual has m + 2p variables, so this recovers the primal inequality count m.
			int m = length - 2*p;
			double merged[] = new double[m + p];
			System.arraycopy(solution, 0, merged, 0, m);
			// each equality constraint has a positive and a negative dual variable
			for (int i = 0; i < p; i++){
				// A positive first member is kept as it is; otherwise the second member is
				// negated. For example, the pair (2, 0) gives 2 and the pair (0, 1.5) gives -1.5.
				double positivePart = solution[m + 2*i];
				if (positivePart > 0.0)
					merged[m + i] = positivePart;
				else
					merged[m + i] = -solution[m + 2*i + 1];
			}
			return merged;
		}
		return solution;
	}

	/**
	 * The loop length is set by the solution values, so the coefficients array must be at least
	 * that long.
	 */
	public double dualSensitivity (double[] optimalSolutionValues_Y, double[] objectiveCoefficients) throws LinearProgrammingException{
		double value = 0.0;
		for (int i = 0; i < optimalSolutionValues_Y.length; i++)
			value += objectiveCoefficients[i] * optimalSolutionValues_Y[i];
		return value;
	}

	/* column and value of the largest entry found by simp1 */
	private class Simp1Params {
		int kp;
		double bmax;
	}

	/* finds the largest (or, with useAbsolute != 0, the largest in magnitude) entry of the given row among the listed columns */
	private Simp1Params simp1 (double[][] tableau, int row, int[] columns, int columnCount, int useAbsolute){
		Simp1Params params = new Simp1Params();
		if (columnCount > 0){
			params.kp = columns[0];
			params.bmax = tableau[row][params.kp];
			for (int k = 1; k < columnCount; k++){
				double test;
				// Only a strictly larger value replaces the current best, which is why earlier
				// columns win ties.
				if (useAbsolute == 0)
					test = tableau[row][columns[k]] - params.bmax;
				else
					test = Math.abs(tableau[row][columns[k]]) - Math.abs(params.bmax);
				if (test > 0.0){
					params.bmax = tableau[row][columns[k]];
					params.kp = columns[k];
				}
			}
			return params;
		}
		params.bmax = 0.0;
		return params;
	}

	/* finds the pivot row for the given column; returns 0 if there is none */
	private int simp2 (double[][] tableau, int m, int n, int kp){
		double q0 = 0.0;
		double q = 0.0;
		double eps = 1e-06;
		int none = 0;
		int i;
		for (i = 1; i <= m && !(tableau[i][kp] < -eps); i++) {}
		if (i > m)
			return none;
		// The ratio is how far the entering variable can rise before this row's value reaches
		// zero. For example, constant 6 and entry -2 give 3.
		double q1 = -tableau[i][0] / tableau[i][kp];
		int ip = i;
		for (int k = ip+1; k <= m; k++){
			if (tableau[k][kp] < -eps){
				double qi = -tableau[k][0] / tableau[k][kp];
				if (qi < q1){
					ip = k;
					q1 = qi;
				} else if (qi == q1){
					// degenerate case: break the tie with the remaining columns
					for (int j = 1; j <= n; j++){
						q0 = -tableau[ip][j] / tableau[ip][kp];
						q = -tableau[k][j] / tableau[k][kp];
						if (q != q0)
							break;
					}
					if (q < q0)
						ip = k;
				}
			}
		}
		return ip;
	}

	/* exchanges a left-hand and a right-hand variable by pivoting on tableau[ip][kp] */
	private void simp3 (double[][] tableau, int i1, int k1, int ip, int kp){
		// The pivot is never zero as chosen by simplx: simp2 picks entries below -eps, and the
		// phase-one cleanup requires a magnitude above eps.
		double piv = 1.0 / tableau[ip][kp];
		for (int ii = 1; ii <= i1+1; ii++){
			if (ii-1 != ip){
				// The pivot-column entry is scaled first, because the row update on the next line
				// uses it as the multiplier.
				tableau[ii-1][kp] *= piv;
				for (int kk = 1; kk <= k1+1; kk++)
					if (kk-1 != kp)
						tableau[ii-1][kk-1] -= tableau[ip][kk-1] * tableau[ii-1][kp];
			}
		}
		// The pivot row is scaled by -piv and its pivot cell becomes 1/pivot; together with the
		// loop above, this swaps the basic and non-basic variable in this sign convention.
		for (int kk = 1; kk <= k1+1; kk++)
			if (kk-1 != kp)
				tableau[ip][kk-1] *= -piv;
		tableau[ip][kp] = piv;
	}

	/* simplex method on the given tableau; returns 0 when solved, 1 when unbounded, -1 when infeasible */
	public int simplx (double[][] tableau, int m, int n, int m1, int m2, int m3, int[] izrov, int[] iposv){
		int ip = 0;
		int l1[] = new int[n+1];
		int l3[] = new int[m];
		boolean skipPivotSearch = false;
		double eps = 1e-06;
		// The row groups must add up to m, since all later index ranges depend on them.
		if (m != m1 + m2 + m3)
			throw new IllegalArgumentException("Wrong number of conatraints");
		int nl1 = n;
		// At the start every original variable is non-basic and allowed to enter (l1), and each
		// row's own added variable is basic.
		for (int k = 1; k <= n; k++){
			izrov[k-1] = k;
			l1[k-1] = k;
		}
		// Column 0 must be non-negative so that the starting basis gives non-negative values.
		for (int i = 1; i <= m; i++){
			if (tableau[i][0] < 0.0)
				throw new IllegalArgumentException("Bad input tableau in simplx");
			iposv[i-1] = n + i;
		}
		if (m2 + m3 != 0){
			// phase one: drive the auxiliary objective to zero
			for (int i = 1; i <= m2; i++)
				l3[i-1] = 1;
			// The phase-one row is minus the sum of the second- and third-group rows. Its constant
			// is minus their total constant and reaches zero only when all of those rows are
			// satisfied.
			for (int k = 1; k <= n+1; k++){
				double q1 = 0.0;
				for (int i = m1+1; i <= m; i++)
					q1 += tableau[i][k-1];
				tableau[m+1][k-1] = -q1;
			}
			while (true){
				Simp1Params params = simp1(tableau, m+1, l1, nl1, 0);
				int kp = params.kp;
				double bmax = params.bmax;
				// No column can improve the phase-one objective and it is still negative, so no
				// feasible point exists.
				if (bmax <= eps && tableau[m+1][0] < -eps)
					return -1;
				if (bmax <= eps && tableau[m+1][0] <= eps){
					// Equality rows whose own artificial variable is still basic are pivoted on
					// their largest-magnitude entry, so that variable leaves before phase two.
					for (ip = m1+m2+1; ip <= m; ip++){
						if (iposv[ip-1] == ip + n){
							Simp1Params params1 = simp1(tableau, ip, l1, nl1, 1);
							kp = params1.kp;
							if (params1.bmax > eps){
								skipPivotSearch = true;
								break;
							}
						}
					}
					// Second-group rows whose added variable was never exchanged (still flagged in
					// l3) are negated before phase two.
					if (!skipPivotSearch){
						for (int i = m1+1; i <= m1+m2; i++)
							if (l3[i-m1-1] == 1)
								for (int k = 1; k <= n+1; k++)
									tableau[i][k-1] = -tableau[i][k-1];
						break;
					}
				}
				if (!skipPivotSearch){
					ip = simp2(tableau, m, n, kp);
					// No pivot row means the phase-one objective cannot be driven to zero, which
					// is reported as infeasible.
					if (ip == 0)
						return -1;
				}
				skipPivotSearch = false;
				simp3(tableau, m+1, n, ip, kp);
				// A leaving equality artificial has its column removed from l1, with later entries
				// shifted down, so it can never re-enter.
				if (iposv[ip-1] >= n + m1 + m2 + 1){
					int k;
					for (k = 1; k <= nl1 && l1[k-1] != kp; k++) {}
					nl1--;
					for (int is = k; is <= nl1; is++)
						l1[is-1] = l1[is+1-1];
				} else {
					// The first time a second-group added variable leaves, its flag is cleared,
					// the phase-one entry gains 1, and column kp is negated in all m + 2 rows.
					int kh = iposv[ip-1] - m1 - n;
					if (kh >= 1 && l3[kh-1] != 0){
						l3[kh-1] = 0;
						tableau[m+1][kp] += 1.0;
						for (int i = 1; i <= m+2; i++)
							tableau[i-1][kp] = -tableau[i-1][kp];
					}
				}
				// The entering and leaving variable numbers are swapped so that izrov and iposv
				// keep matching the tableau.
				int swap = izrov[kp-1];
				izrov[kp-1] = iposv[ip-1];
				iposv[ip-1] = swap;
			}
		}
		// phase two: optimize the objective row
		while (true){
			// Phase two considers only the columns still listed in l1, so removed artificial
			// columns stay out.
			Simp1Params params = simp1(tableau, 0, l1, nl1, 0);
			int kp = params.kp;
			// No objective entry exceeds eps, so the current basis is optimal.
			if (params.bmax <= eps)
				return 0;
			int pivotRow = simp2(tableau, m, n, kp);
			// A column that improves the objective but has no limiting row means the objective can
			// grow without bound.
			if (pivotRow == 0)
				return 1;
			// The phase-one row is no longer updated once phase two starts.
			simp3(tableau, m, n, pivotRow, kp);
			int swap = izrov[kp-1];
			izrov[kp-1] = iposv[pivotRow-1];
			iposv[pivotRow-1] = swap;
		}
	}
	} //end nested reference implementation class
	/**The number of times during which a functionality within the class can be called before demonstration possibilities are exhausted.*/
	private static int creditsLeft = 600;
	/**Consumes one demonstration credit; throws once all credits have been used.*/
	private void payUp() throws LinearProgrammingDemoException{
		// At zero the call throws without decrementing, so the counter never goes negative.
		if (creditsLeft == 0)
			throw new LinearProgrammingDemoException("The demo version of the `LinearProgramming' class became unavailable after "
				+ 600 + " method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
		else
			creditsLeft--;
	}
  /**
 * The implementation to which the public methods delegate.
 */
private LinearProgrammingImplementation reference = null;
}
