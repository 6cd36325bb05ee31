/*
 * Checks UniDimensionalSolver: searches made of a bracketing algorithm paired with a locating
 * algorithm, going one way or both ways, plus next-extremum searches, global searches, and the
 * ways they fail. Each test function has extrema known in closed form, so results are checked
 * against exact numbers. Every bracketer is paired with every locator. Any algorithm that needs a
 * derivative must refuse a plain UniDimensionalFunction with a message containing "incompatible".
 * Wave and WaveDerivative are public because EasySolverTest reuses them.
 */
package syvodex.lib.math.optimization.unidimensional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import syvodex.lib.math.optimization.ExtremumTypes;

public class UniDimensionalSolverTest {

	/** (x - 3)^2 + 1, with its derivative */
	static class Parabola implements Derivative {
		public double getValueAt(double x) {
			// Minimum value 1 at x = 3.
			return (x - 3.0) * (x - 3.0) + 1.0;
		}

		public double getDerivativeAt(double x) {
			return 2.0 * (x - 3.0);
		}
	}

	/** sin x, with its derivative */
	static class Sine implements Derivative {
		public double getValueAt(double x) {
			return Math.sin(x);
		}

		public double getDerivativeAt(double x) {
			return Math.cos(x);
		}
	}

	/** zero up to 2, then sin x, with its derivative: flat on the left of a jump */
	static class SwitchedSine implements Derivative {
		public double getValueAt(double x) {
			// The maximum of sin at pi/2 (about 1.571) falls in the flat part, so the first
			// maximum a search from 0 can find is at 5pi/2 (about 7.854).
			return x < 2.0 ? 0.0 : Math.sin(x);
		}

		public double getDerivativeAt(double x) {
			return x < 2.0 ? 0.0 : Math.cos(x);
		}
	}

	/** sin x + sin(10x/3), without its derivative */
	public static class Wave implements UniDimensionalFunction {
		public double getValueAt(double x) {
			return Math.sin(x) + Math.sin(10.0 * x / 3.0);
		}
	}

	/** the same, with its derivative */
	public static class WaveDerivative extends Wave implements Derivative {
		public double getDerivativeAt(double x) {
			// The derivative of sin x + sin(10x/3) is cos x + (10/3)cos(10x/3).
			return Math.cos(x) + 10.0 / 3.0 * Math.cos(10.0 * x / 3.0);
		}
	}

	/**
	 * These instances are shared by every test, so each algorithm object must be usable again and
	 * again. AccelDerivBracketing needs a Derivative.
	 */
	private static final BracketingAlgorithm[] BRACKETERS = { new AccelBracketing(),
	        new ParabolicBracketing(), new AccelDerivBracketing() };

	/**
	 * CubicDerivLocate and BrentDerivLocate need a Derivative. LinearLocate and BrentLocate work
	 * from values alone.
	 */
	private static final LocateAlgorithm[] LOCATORS = { new LinearLocate(), new BrentLocate(),
	        new CubicDerivLocate(), new BrentDerivLocate() };

	@Test
	public void everyBracketerAndLocatorFindsTheMinimumOfAParabola() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Parabola());
		for (int b = 0; b < BRACKETERS.length; b++) {
			for (int l = 0; l < LOCATORS.length; l++) {
				String pair = b + "/" + l;
				// Despite its name, seekExtremeValueUnidir returns the point: 3.0, not f(3) = 1.
				// Extremum.value below also holds the point. The fourth argument is the step; the
				// zero-step case below stalls on it.
				assertEquals(pair, 3.0, solver.seekExtremeValueUnidir(0.0, BRACKETERS[b], LOCATORS[l],
				        1.0E-3, 1.5, 1.0E-6, 100), 1.0E-6);
				Extremum extremum = solver.seekExtremeUnidir(0.0, BRACKETERS[b], LOCATORS[l], 1.0E-3,
				        1.5, 1.0E-6, 100);
				assertEquals(pair, Extremum.MINIMUM, extremum.type);
				assertEquals(pair, 3.0, extremum.value, 1.0E-6);
				// The two-way search uses growth 1.3 and must reach the same minimum.
				assertEquals(pair, 3.0, solver.seekExtremeBidir(0.0, BRACKETERS[b], LOCATORS[l], 1.0E-3,
				        1.3, 1.0E-6, 100), 1.0E-6);
			}
		}
	}

	@Test
	public void noExtremumAheadGivesTypeZeroAndInfinity() throws Exception {
		// A one-way search moves toward larger x. From 5 the parabola only rises that way, so
		// there is no extremum to find. This is reported as type 0 with the point +infinity, not
		// as an exception.
		UniDimensionalSolver solver = new UniDimensionalSolver(new Parabola());
		for (int b = 0; b < BRACKETERS.length; b++) {
			Extremum extremum = solver.seekExtremeUnidir(5.0, BRACKETERS[b], new BrentLocate(), 1.0E-3,
			        2.0, 1.0E-6, 100);
			assertEquals(0, extremum.type);
			assertEquals(Double.POSITIVE_INFINITY, extremum.value, 0.0);
			// The value form reports the same case as +infinity. A zero step, which never moves x,
			// must end the same way.
			assertEquals(Double.POSITIVE_INFINITY, solver.seekExtremeValueUnidir(5.0, BRACKETERS[b],
			        new BrentLocate(), 1.0E-3, 2.0, 1.0E-6, 100), 0.0);
			// a step that no longer moves x
			assertEquals(Double.POSITIVE_INFINITY, solver.seekExtremeValueUnidir(0.0, BRACKETERS[b],
			        new BrentLocate(), 0.0, 2.0, 1.0E-6, 100), 0.0);
		}
	}

	@Test
	public void bracketsAMaximumAndTheNearerSideBothWays() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Sine());
		// From 0 going right, sin rises first, so the first extremum found is the maximum at pi/2.
		Extremum extremum = solver.seekExtremeUnidir(0.0, new ParabolicBracketing(), new BrentLocate(),
		        1.0E-3, 1.5, 1.0E-7, 100);
		assertEquals(Extremum.MAXIMUM, extremum.type);
		assertEquals(Math.PI / 2.0, extremum.value, 1.0E-6);
		// from 1.7 the maximum at pi/2 on the left is nearer than the minimum on the right
		for (int b = 0; b < BRACKETERS.length; b++) {
			// From 1.7, the maximum at pi/2 (about 1.571) is 0.13 to the left, and the minimum at
			// 3pi/2 (about 4.712) is about 3.0 to the right. The two-way search must return the
			// nearer one, with every bracketer.
			assertEquals(Math.PI / 2.0, solver.seekExtremeBidir(1.7, BRACKETERS[b], new BrentDerivLocate(),
			        1.0E-2, 1.5, 1.0E-7, 100), 1.0E-6);
		}
	}

	/**
	 * The timeout turns a search that never ends into a failure instead of a hang.
	 */
	@Test(timeout = 20000)
	public void seekNextExtreme() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Sine());
		assertEquals(Math.PI / 2.0, solver.seekNextExtreme(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5, 300), 1.0E-4);
		// To reach the minimum at 3pi/2, the search must go past the maximum at pi/2 without
		// stopping there.
		assertEquals(1.5 * Math.PI, solver.seekNextExtreme(ExtremumTypes.MINIMUM, 0.0, 1.0E-5, 300), 1.0E-4);
		assertEquals(1.5 * Math.PI, solver.seekNextExtreme(ExtremumTypes.MINIMUM, 0.0, 1.0E-5,
		        new BracketingAlgorithm[] { new ParabolicBracketing() },
		        new LocateAlgorithm[] { new BrentLocate() }, 300), 1.0E-4);
		solver.setFunction(new Parabola());
		// A parabola that opens upward has no maximum, so the result is +infinity.
		assertEquals(Double.POSITIVE_INFINITY, solver.seekNextExtreme(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5,
		        300), 0.0);
		// the line search checks the interval it passed, where the function is flat on a side
		solver.setFunction(new SwitchedSine());
		assertEquals(2.5 * Math.PI, solver.seekNextExtreme(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5, 300), 1.0E-4);
	}

	@Test(timeout = 20000)
	public void seekNextExtremeDeriv() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Sine());
		assertEquals(Math.PI / 2.0, solver.seekNextExtremeDeriv(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5, 300),
		        1.0E-4);
		assertEquals(1.5 * Math.PI, solver.seekNextExtremeDeriv(ExtremumTypes.MINIMUM, 0.0, 1.0E-5,
		        new BracketingAlgorithm[] { new AccelDerivBracketing() },
		        new LocateAlgorithm[] { new CubicDerivLocate() }, 300), 1.0E-4);
		solver.setFunction(new Parabola());
		assertEquals(Double.POSITIVE_INFINITY, solver.seekNextExtremeDeriv(ExtremumTypes.MAXIMUM, 0.0,
		        1.0E-5, 300), 0.0);
		solver.setFunction(new SwitchedSine());
		assertEquals(2.5 * Math.PI, solver.seekNextExtremeDeriv(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5, 300),
		        1.0E-4);
		solver.setFunction(new Wave());
		try {
			// Wave is not a Derivative. The unchecked UniDimensionalException reports it, and
			// nothing in the signatures has to declare it.
			solver.seekNextExtremeDeriv(ExtremumTypes.MAXIMUM, 0.0, 1.0E-5, 300);
			fail("a function that is no Derivative was accepted");
		} catch (UniDimensionalException e) {
			assertTrue(e.getMessage().indexOf("incompatible") >= 0);
		}
	}

	@Test
	public void globalExtreme() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Wave());
		// Over [2.7, 7.5], Wave has several local minima. The global one is at 5.14573, with value
		// -1.89960.
		double minimum = solver.globalExtreme(ExtremumTypes.MINIMUM, 2.7, 7.5, 99, 1.0E-5, 300);
		assertEquals(5.14573, minimum, 1.0E-4);
		assertEquals(-1.89960, new Wave().getValueAt(minimum), 1.0E-5);
		// The overload with explicit algorithm arrays must reach the global maximum 6.21731, value
		// 0.88831, using only the value-based algorithms.
		double maximum = solver.globalExtreme(ExtremumTypes.MAXIMUM, 2.7, 7.5, 99, 1.0E-5,
		        new BracketingAlgorithm[] { new AccelBracketing(), new ParabolicBracketing() },
		        new LocateAlgorithm[] { new LinearLocate(), new BrentLocate() }, 300);
		assertEquals(6.21731, maximum, 1.0E-4);
		assertEquals(0.88831, new Wave().getValueAt(maximum), 1.0E-5);
	}

	@Test
	public void globalExtremeDeriv() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new WaveDerivative());
		assertEquals(5.14573, solver.globalExtremeDeriv(ExtremumTypes.MINIMUM, 2.7, 7.5, 99, 1.0E-5, 300),
		        1.0E-4);
		assertEquals(6.21731, solver.globalExtremeDeriv(ExtremumTypes.MAXIMUM, 2.7, 7.5, 99, 1.0E-5,
		        new BracketingAlgorithm[] { new AccelDerivBracketing() },
		        new LocateAlgorithm[] { new CubicDerivLocate(), new BrentDerivLocate() }, 300), 1.0E-4);
	}

	@Test
	public void spentIterationsCarryThePointSoFar() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Sine());
		for (int l = 0; l < LOCATORS.length; l++) {
			try {
				// A tolerance of 1e-12 cannot be met in 2 iterations, so every locator must throw.
				// Even so, the partial result must lie inside the bracket.
				solver.seekExtremeValueUnidir(0.0, new AccelBracketing(), LOCATORS[l], 1.0, 2.0, 1.0E-12, 2);
				fail("locator " + l + " ended within two iterations");
			} catch (TooManyUniDimensionalIterationsException e) {
				// the bracket is [0, 3] around pi/2
				assertTrue(e.getPartialResultDouble() > 0.0 && e.getPartialResultDouble() < 3.0);
			}
		}
		solver.setFunction(new WaveDerivative());
		try {
			// Five iterations are too few for the global search. Its partial result must still lie
			// inside [2.7, 7.5].
			solver.globalExtremeDeriv(ExtremumTypes.MINIMUM, 2.7, 7.5, 99, 1.0E-5, 5);
			fail("the global search ended within five iterations");
		} catch (TooManyUniDimensionalIterationsException e) {
			assertTrue(e.getPartialResultDouble() >= 2.7 && e.getPartialResultDouble() <= 7.5);
		}
	}

	@Test
	public void derivativeAlgorithmsRefuseAPlainFunction() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new Wave());
		LocateAlgorithm[] derivLocators = { new CubicDerivLocate(), new BrentDerivLocate() };
		for (int l = 0; l < derivLocators.length; l++) {
			try {
				solver.seekExtremeValueUnidir(3.0, new AccelBracketing(), derivLocators[l], 1.0E-3, 1.5,
				        1.0E-6, 100);
				fail("locator " + l + " used a function without derivative");
			} catch (UniDimensionalException e) {
				assertTrue(e.getMessage().indexOf("incompatible") >= 0);
			}
		}
		try {
			// A value-based locator does not excuse a bracketer that needs a derivative.
			solver.seekExtremeValueUnidir(3.0, new AccelDerivBracketing(), new BrentLocate(), 1.0E-3, 1.5,
			        1.0E-6, 100);
			fail("the derivative bracketer used a function without derivative");
		} catch (UniDimensionalException e) {
			assertTrue(e.getMessage().indexOf("incompatible") >= 0);
		}
	}

	@Test
	public void nanIsAnInvalidFunction() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver(new UniDimensionalFunction() {
			public double getValueAt(double x) {
				// The function falls as x grows, so a search going right from 0 with step 0.5 soon
				// evaluates at x >= 1 and gets NaN. That must end in
				// InvalidUniDimensionalFunctionException, not in a wrong extremum.
				return x < 1.0 ? -x : Double.NaN;
			}
		});
		try {
			solver.seekExtremeValueUnidir(0.0, new AccelBracketing(), new BrentLocate(), 0.5, 1.5, 1.0E-6,
			        100);
			fail("NaN was accepted");
		} catch (InvalidUniDimensionalFunctionException e) {
			assertTrue(e.getMessage().indexOf("NaN") >= 0);
		}
	}
}
