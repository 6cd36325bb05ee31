/*
 * Checks LinearProgramming's simplex, objective value, slack, sensitivity grid, scenario analysis
 * and dual methods, and the row exchange in Matrix.solve. In these tests a constraint row {a1, a2,
 * c} stands for a1x + a2y + c >= 0, or = 0 when it is an equality row. For example, {-3, -2, 18}
 * is 3x + 2y <= 18 and {1, 2, -4} is x + 2y >= 4. Most tests reuse one small problem whose optimum
 * (2, 6) with value 36 is known.
 */
package syvodex.lib.math.optimization.linearprogramming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import syvodex.lib.math.optimization.ExtremumTypes;

public class LinearProgrammingTest {

	private static final double EPS = 1.0E-9;

	/**
	 * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
	 * LinearProgramming.
	 */
	private LinearProgramming lp = new LinearProgramming();

	/* maximize 3x + 5y under x <= 4, 2y <= 12, 3x + 2y <= 18: (2, 6), 36 */
	private static final double[] OBJECTIVE = { 3.0, 5.0 };

	/**
	 * Builds new arrays on every call, so each call gets rows of its own.
	 */
	private static double[][] rows() {
		return new double[][] { { -1.0, 0.0, 4.0 }, { 0.0, -2.0, 12.0 }, { -3.0, -2.0, 18.0 } };
	}

	@Test
	public void maximumAndMinimumUnderInequalities() throws Exception {
		// null stands for no equality rows. At (2, 6): 3*2 + 5*6 = 36.
		assertArrayEquals(new double[] { 2.0, 6.0 },
		        lp.multiLinearSimplex(ExtremumTypes.MAXIMUM, OBJECTIVE, rows(), null), EPS);
		// minimize x + y under x + 2y >= 4, 3x + y >= 6
		double[][] rows = { { 1.0, 2.0, -4.0 }, { 3.0, 1.0, -6.0 } };
		// This overload takes the counts explicitly: 2 variables, 2 inequality rows, and 0
		// equality rows with an empty array. Both rows are tight at the optimum: x + 2y = 4 and 3x
		// + y = 6 give x = 1.6 and y = 1.2.
		assertArrayEquals(new double[] { 1.6, 1.2 },
		        lp.multiLinearSimplex(ExtremumTypes.MINIMUM, new double[] { 1.0, 1.0 }, 2, rows, 2, new double[0][], 0), EPS);
	}

	@Test
	public void equalityRow() throws Exception {
		// with x + y = 5 the maximum of 3x + 5y = 25 - 2x is at x = 0
		assertArrayEquals(new double[] { 0.0, 5.0 }, lp.multiLinearSimplex(ExtremumTypes.MAXIMUM, OBJECTIVE, rows(),
		        new double[][] { { 1.0, 1.0, -5.0 } }), EPS);
	}

	@Test
	public void infeasibleAndUnbounded() throws Exception {
		try {
			// {1, -5} is x >= 5 and {-1, 2} is x <= 2, so no point satisfies both.
			lp.multiLinearSimplex(ExtremumTypes.MAXIMUM, new double[] { 1.0 },
			        new double[][] { { 1.0, -5.0 }, { -1.0, 2.0 } }, null);
			fail("x >= 5 and x <= 2 were solved");
		} catch (LinearProgrammingException e) {
			assertEquals("No solution satisfies the given constraints", e.getMessage());
		}
		try {
			// {1, -1} is x >= 1 alone, so x can grow without limit.
			lp.multiLinearSimplex(ExtremumTypes.MAXIMUM, new double[] { 1.0 }, new double[][] { { 1.0, -1.0 } }, null);
			fail("the maximum of x over x >= 1 was found");
		} catch (LinearProgrammingException e) {
			assertEquals("Unbounded function", e.getMessage());
		}
	}

	@Test
	public void functionValueAndSlackAtTheOptimum() throws Exception {
		double[] optimum = { 2.0, 6.0 };
		assertEquals(36.0, lp.functionValue(OBJECTIVE, optimum), EPS);
		// The slack of each row is a.x + c at the optimum: 4 - 2 = 2, 12 - 12 = 0, and 18 - 6 - 12
		// = 0. The last two rows are tight.
		assertArrayEquals(new double[] { 2.0, 0.0, 0.0 }, lp.solutionSlack(rows(), optimum), EPS);
		try {
			lp.functionValue(OBJECTIVE, new double[] { 1.0 });
			fail("one coordinate for two coefficients");
		} catch (IllegalArgumentException e) {
			assertEquals("The number of coordinates must match the number of coefficients", e.getMessage());
		}
	}

	@Test
	public void sensitivityGrid() throws Exception {
		// As the loop below checks, cell [x][y] is the optimum value when coefficient 0 is scaled
		// by 1 + 0.5(x - 1) and coefficient 1 by 1 + 0.5(y - 1). Index 1 therefore leaves a
		// coefficient unchanged.
		double[][] grid = lp.sensitivityGrid(ExtremumTypes.MAXIMUM, OBJECTIVE, rows(), null, 3, 3, 1, 1, 0, 1, 0.5, 0.5);
		assertEquals(36.0, grid[1][1], EPS);
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				// For example, [2][0] gives 4.5 and 2.5, and 4.5*4 + 2.5*3 = 25.5.
				double[] shifted = { 3.0 * (1.0 + 0.5 * (x - 1)), 5.0 * (1.0 + 0.5 * (y - 1)) };
				double[] optimum = lp.multiLinearSimplex(ExtremumTypes.MAXIMUM, shifted, rows(), null);
				assertEquals(x + "," + y, lp.functionValue(shifted, optimum), grid[x][y], EPS);
			}
		}
		// 4.5x + 2.5y is largest at (4, 3), away from the centre's optimum
		assertEquals(25.5, grid[2][0], EPS);
	}

	@Test
	public void scenarioAnalysis() throws Exception {
		// 3x + 2y <= 20: the optimum moves to (8/3, 6)
		double[] noChange = { 0.0, 0.0 };
		// Adds 2 to the constant of the third row only, and noChange leaves the objective as it
		// is.
		double[] constants = { 0.0, 0.0, 2.0 };
		// Copies of OBJECTIVE keep the static array out of the call. scenarioAnalysisCor returns
		// the new optimal point, and scenarioAnalysis returns the objective value there.
		assertArrayEquals(new double[] { 8.0 / 3.0, 6.0 }, lp.scenarioAnalysisCor(ExtremumTypes.MAXIMUM,
		        (double[]) OBJECTIVE.clone(), rows(), new double[0][], noChange, constants, new double[0]), EPS);
		// and with the coefficient of y raised by 20 % the value is 3 * 8/3 + 6 * 6
		assertEquals(44.0, lp.scenarioAnalysis(ExtremumTypes.MAXIMUM, (double[]) OBJECTIVE.clone(), rows(),
		        new double[0][], new double[] { 0.0, 0.2 }, constants, new double[0]), EPS);
	}

	@Test
	public void dual() throws Exception {
		double[][] equalities = { { 1.0, 1.0, -2.0 } };
		double[][] inequalities = { { 2.0, 0.0, 3.0 } };
		assertArrayEquals(new double[] { -3.0, 2.0, -2.0 }, lp.dualCoeff(OBJECTIVE, inequalities, equalities), EPS);
		// With null positivity, both rows (the inequality and the equality) end up in dualInequal
		// and none in dualEqual.
		double[][] all = lp.dualInequal(OBJECTIVE, inequalities, equalities, null);
		assertEquals(2, all.length);
		assertArrayEquals(new double[] { -2.0, -1.0, 1.0, -3.0 }, all[0], EPS);
		assertEquals(0, lp.dualEqual(OBJECTIVE, inequalities, equalities, null).length);
		boolean[] positivity = { true, false };
		// With {true, false}, the first row stays an inequality and the second moves to dualEqual.
		double[][] positive = lp.dualInequal(OBJECTIVE, inequalities, equalities, positivity);
		double[][] free = lp.dualEqual(OBJECTIVE, inequalities, equalities, positivity);
		assertEquals(1, positive.length);
		assertArrayEquals(new double[] { -2.0, -1.0, 1.0, -3.0 }, positive[0], EPS);
		assertEquals(1, free.length);
		assertArrayEquals(new double[] { -0.0, -1.0, 1.0, -5.0 }, free[0], EPS);
		// the dual of the example: its value at the primal constants is the primal optimum
		double[] y = lp.dualSolve(OBJECTIVE, rows(), null, null);
		assertEquals(36.0, lp.dualSensitivity(y, new double[] { 4.0, 12.0, 18.0 }), EPS);
		try {
			// An empty objective is rejected before any dual is built.
			lp.dualCoeff(new double[0], inequalities, equalities);
			fail("an empty objective was accepted");
		} catch (LinearProgrammingException e) {
			assertEquals("The object function coefficients array is empty. Please provide a non-empty coefficients array.",
			        e.getMessage());
		}
	}

	@Test
	public void matrixSolveSwapsRows() {
		Matrix matrix = new Matrix(2);
		// The first pivot A[0][0] is 0, so Matrix.solve must exchange rows. The system y = 2, x +
		// y = 3 has the solution (1, 2), and solve writes it into x.
		matrix.A[0][0] = 0.0;
		matrix.A[0][1] = 1.0;
		matrix.A[1][0] = 1.0;
		matrix.A[1][1] = 1.0;
		double[] x = new double[2];
		matrix.solve(x, new double[] { 2.0, 3.0 });
		assertArrayEquals(new double[] { 1.0, 2.0 }, x, EPS);
	}
}
