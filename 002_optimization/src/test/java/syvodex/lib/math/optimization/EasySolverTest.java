/*
 * Checks EasySolver on one-variable functions: the method chosen must follow whether the function
 * has a derivative and whether a local or a global search was asked for. The results must match
 * the expectations that UniDimensionalSolverTest holds for the same Wave functions. The last test
 * covers the required order of calls: a function before solve(), and solve() before any result.
 */
package syvodex.lib.math.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import syvodex.lib.math.optimization.unidimensional.UniDimensionalSolverTest.Wave;
import syvodex.lib.math.optimization.unidimensional.UniDimensionalSolverTest.WaveDerivative;

/** EasySolver on functions of one variable. */
public class EasySolverTest {

    /**
     * A global search is given the interval [2.7, 7.5] through setConstraints. A local search is
     * given the start point 3.0 instead.
     */
    private EasySolver solve(Function function, ExtremumTypes type, boolean global) throws Exception {
        EasySolver solver = new EasySolver();
        solver.setFunction(function);
        solver.setExtremumType(type);
        if (global) {
            solver.setGlobal(true);
            solver.setConstraints(2.7, 7.5);
        } else {
            solver.setLocal(true);
            solver.setInitialPoint(3.0);
        }
        solver.solve();
        return solver;
    }

    @Test
    public void localWithoutDerivative() throws Exception {
        EasySolver solver = solve(new Wave(), ExtremumTypes.MINIMUM, false);
        assertEquals("UniDimensional.seekNextExtreme", solver.getMethodUsed());
        // Wave does not implement Derivative, so the solver must report the function as not
        // differentiable.
        assertFalse(solver.isDifferentiable());
        // the next minimum to the right of 3 is the local one near 3.5
        double x = solver.getUniDimensionalSolution();
        // Wave has no derivative of its own, so WaveDerivative's formula checks that x is a
        // stationary point.
        assertEquals(0.0, new WaveDerivative().getDerivativeAt(x), 1.0E-3);
        assertTrue(x > 3.0 && x < 4.0);
        // The tolerance is 0.0: the reported value must be exactly the function's value at the
        // returned point.
        assertEquals(new Wave().getValueAt(x), solver.getValueAtExtremum(), 0.0);
    }

    @Test
    public void localWithDerivative() throws Exception {
        EasySolver solver = solve(new WaveDerivative(), ExtremumTypes.MAXIMUM, false);
        assertEquals("UniDimensional.seekNextExtremeDeriv", solver.getMethodUsed());
        assertTrue(solver.isDifferentiable());
        double x = solver.getUniDimensionalSolution();
        assertEquals(0.0, new WaveDerivative().getDerivativeAt(x), 1.0E-3);
        assertTrue(x > 3.5 && x < 5.0);
    }

    @Test
    public void globalWithoutDerivative() throws Exception {
        EasySolver solver = solve(new Wave(), ExtremumTypes.MINIMUM, true);
        assertEquals("UniDimensional.globalExtreme", solver.getMethodUsed());
        // These are the same numbers UniDimensionalSolverTest expects from globalExtreme over
        // [2.7, 7.5].
        assertEquals(5.14573, solver.getUniDimensionalSolution(), 1.0E-4);
        assertEquals(-1.89960, solver.getValueAtExtremum(), 1.0E-5);
    }

    @Test
    public void globalWithDerivative() throws Exception {
        EasySolver solver = solve(new WaveDerivative(), ExtremumTypes.MAXIMUM, true);
        assertEquals("UniDimensional.globalExtremeDeriv", solver.getMethodUsed());
        assertEquals(6.21731, solver.getUniDimensionalSolution(), 1.0E-4);
        assertEquals(0.88831, solver.getValueAtExtremum(), 1.0E-5);
    }

    @Test
    public void solveNeedsAFunctionAndResultsNeedASolve() throws Exception {
        EasySolver solver = new EasySolver();
        try {
            // Calling solve() with no function fails through ReferencedServiceException.
            solver.solve();
            fail("solved without a function");
        } catch (ReferencedServiceException e) {
            assertTrue(e.getMessage().indexOf("The function is not set.") >= 0);
        }
        solver.setFunction(new Wave());
        try {
            // The function is set now, but no solve() has run yet, so asking for a result must
            // throw EasySolverException.
            solver.getUniDimensionalSolution();
            fail("a solution before solve()");
        } catch (EasySolverException e) {
            assertTrue(e.getMessage().indexOf("Please run the `solve' method first.") >= 0);
        }
    }
}
