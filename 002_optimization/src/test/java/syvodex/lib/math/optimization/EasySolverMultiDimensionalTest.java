/*
 * Checks that EasySolver picks a method of several variables from what the function offers and how
 * the solver is set up, and that the method finds the known extremum. Without a gradient
 * Nelder-Mead is used, with one Fletcher-Reeves, with the global flag annealing, and with linear
 * constraints Rosen's method. Each test function comes as a pair, a plain class and a Gradient
 * subclass over the same formula, so that the same problem can be solved both ways. One solver
 * object keeps its initial point and constraints from one solve() to the next, and the constraint
 * test relies on this.
 */
package syvodex.lib.math.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import syvodex.lib.math.optimization.multidimensional.Gradient;
import syvodex.lib.math.optimization.multidimensional.MultiDimensionalException;
import syvodex.lib.math.optimization.multidimensional.MultiDimensionalFunction;

/** EasySolver on functions of several variables. */
public class EasySolverMultiDimensionalTest {

    /** Rosenbrock's function, minimum 0 at (1, 1) */
    static class Rosenbrock implements MultiDimensionalFunction {
        public int getNoDimensions() {
            return 2;
        }

        public double getValueAtVector(double[] x) {
            // 100(y - x^2)^2 + (1 - x)^2: both squares vanish only at (1, 1), which gives the
            // minimum value 0.
            return 100.0 * (x[1] - x[0] * x[0]) * (x[1] - x[0] * x[0]) + (1.0 - x[0]) * (1.0 - x[0]);
        }
    }

    static class RosenbrockGradient extends Rosenbrock implements Gradient {
        public double[] getGradientAtVector(double[] x) {
            // Partial derivatives: d/dx = -400x(y - x^2) - 2(1 - x) and d/dy = 200(y - x^2). Both
            // are 0 at (1, 1).
            return new double[] {-400.0 * x[0] * (x[1] - x[0] * x[0]) - 2.0 * (1.0 - x[0]), 200.0 * (x[1] - x[0] * x[0])};
        }
    }

    /** -(x-1)^2 - (y+2)^2, maximum 0 at (1, -2) */
    static class Cap implements MultiDimensionalFunction {
        public int getNoDimensions() {
            return 2;
        }

        public double getValueAtVector(double[] x) {
            // Both squares are negated, so the value is at most 0 and reaches 0 only at (1, -2).
            // This case therefore tests a maximum.
            return -(x[0] - 1.0) * (x[0] - 1.0) - (x[1] + 2.0) * (x[1] + 2.0);
        }
    }

    static class CapGradient extends Cap implements Gradient {
        public double[] getGradientAtVector(double[] x) {
            return new double[] {-2.0 * (x[0] - 1.0), -2.0 * (x[1] + 2.0)};
        }
    }

    /** (x^2-4)^2 + x + y^2: a local minimum near (1.968, 0), the global one near (-2.0305, 0) */
    static class TwoWells implements MultiDimensionalFunction {
        public int getNoDimensions() {
            return 2;
        }

        public double getValueAtVector(double[] x) {
            // The derivative in x is 4x(x^2 - 4) + 1. It is +1 at x = 2, so the right well's
            // minimum sits just left of 2. The +x term makes the left well lower: about 0.0151 -
            // 2.0305 = -2.0154 there, against about 0.016 + 1.968 = 1.984 on the right.
            return (x[0] * x[0] - 4.0) * (x[0] * x[0] - 4.0) + x[0] + x[1] * x[1];
        }
    }

    static class TwoWellsGradient extends TwoWells implements Gradient {
        public double[] getGradientAtVector(double[] x) {
            return new double[] {4.0 * x[0] * (x[0] * x[0] - 4.0) + 1.0, 2.0 * x[1]};
        }
    }

    /** (x-2)^2 + (y-2)^2 */
    static class Bowl implements MultiDimensionalFunction {
        public int getNoDimensions() {
            return 2;
        }

        public double getValueAtVector(double[] x) {
            return (x[0] - 2.0) * (x[0] - 2.0) + (x[1] - 2.0) * (x[1] - 2.0);
        }
    }

    static class BowlGradient extends Bowl implements Gradient {
        public double[] getGradientAtVector(double[] x) {
            return new double[] {2.0 * (x[0] - 2.0), 2.0 * (x[1] - 2.0)};
        }
    }

    /**
     * Compares each coordinate on its own against the same tolerance.
     */
    private static void assertPoint(double x, double y, double[] point, double delta) {
        assertEquals(x, point[0], delta);
        assertEquals(y, point[1], delta);
    }

    /**
     * Sets only the function and the extremum type, so the initial point, the global flag and the
     * constraints keep whatever defaults the new EasySolver has.
     */
    private EasySolver solver(Function function, ExtremumTypes type) throws Exception {
        EasySolver solver = new EasySolver();
        solver.setFunction(function);
        solver.setExtremumType(type);
        return solver;
    }

    /**
     * The cap is solved without setInitialPoint, so it starts from the solver's default. The
     * method name must be the same for the minimum and the maximum, which shows that the choice
     * depends on the gradient and not on the extremum type.
     */
    private void assertLocal(Function rosenbrock, Function cap, String method) throws Exception {
        EasySolver solver = solver(rosenbrock, ExtremumTypes.MINIMUM);
        solver.setInitialPoint(new double[] {-1.2, 1.0});
        solver.solve();
        assertEquals(method, solver.getMethodUsed());
        assertPoint(1.0, 1.0, solver.getMultiDimensionalSolution(), 1.0E-3);
        assertEquals(0.0, solver.getValueAtExtremum(), 1.0E-6);
        solver = solver(cap, ExtremumTypes.MAXIMUM);
        solver.solve();
        assertEquals(method, solver.getMethodUsed());
        assertPoint(1.0, -2.0, solver.getMultiDimensionalSolution(), 1.0E-3);
        assertEquals(0.0, solver.getValueAtExtremum(), 1.0E-6);
    }

    @Test
    public void localWithoutGradientIsNelderMead() throws Exception {
        assertLocal(new Rosenbrock(), new Cap(), "MultiDimensional.nelderMead");
    }

    @Test
    public void localWithGradientIsFletcherReeves() throws Exception {
        assertLocal(new RosenbrockGradient(), new CapGradient(), "MultiDimensional.derivFletcherReeves");
    }

    @Test
    public void globalLeavesTheLocalMinimum() throws Exception {
        Function[] functions = {new TwoWells(), new TwoWellsGradient()};
        for (int i = 0; i < functions.length; i++) {
            EasySolver solver = solver(functions[i], ExtremumTypes.MINIMUM);
            // The start (2, 0) lies in the right well near 1.968. A local method would stop there,
            // so reaching -2.0305 shows that the global search crossed the barrier. The loop shows
            // that annealing is chosen whether or not there is a gradient.
            solver.setGlobal(true);
            solver.setInitialPoint(new double[] {2.0, 0.0});
            solver.solve();
            assertEquals("MultiDimensional.globalAnnealing", solver.getMethodUsed());
            assertPoint(-2.0305, 0.0, solver.getMultiDimensionalSolution(), 1.0E-3);
            assertEquals(-2.01539, solver.getValueAtExtremum(), 1.0E-5);
        }
    }

    @Test
    public void constrainedWithGradientIsRosen() throws Exception {
        EasySolver solver = solver(new BowlGradient(), ExtremumTypes.MINIMUM);
        // x + y <= 2 cuts off the bowl's centre (2, 2), so the minimum is the point on x + y = 2
        // nearest to it: (1, 1).
        solver.addLessThanInequality(new double[] {1.0, 1.0}, 2.0);
        solver.solve();
        assertEquals("MultiDimensional.linearConstraintRosen", solver.getMethodUsed());
        assertPoint(1.0, 1.0, solver.getMultiDimensionalSolution(), 1.0E-6);
        // a start that breaks the constraint
        solver.setInitialPoint(new double[] {3.0, 3.0});
        // The result is still (1, 1), so a start outside the feasible set does not change the
        // answer.
        solver.solve();
        assertPoint(1.0, 1.0, solver.getMultiDimensionalSolution(), 1.0E-6);
        solver.removeAllConstraints();
        // The bowl splits into separate terms for x and y. x is pushed down to its bound 1, and y,
        // whose free optimum 2 lies below the bound 2.5, is pushed up to 2.5.
        solver.addUpperBoundConstraint(0, 1.0);
        solver.addLowerBoundConstraint(1, 2.5);
        solver.solve();
        assertPoint(1.0, 2.5, solver.getMultiDimensionalSolution(), 1.0E-6);
        solver.removeAllConstraints();
        // x - y = 1 gives y = x - 1. Minimising (x - 2)^2 + (x - 3)^2 gives 2x = 5, so x = 2.5 and
        // y = 1.5.
        solver.addEqualityConstraint(new double[] {1.0, -1.0}, 1.0);
        solver.setInitialPoint(new double[] {0.0, 0.0});
        solver.solve();
        assertPoint(2.5, 1.5, solver.getMultiDimensionalSolution(), 1.0E-6);
        solver.removeAllConstraints();
        solver.solve();
        // With every constraint removed, Fletcher-Reeves is chosen again, so the method is picked
        // anew on each solve().
        assertEquals("MultiDimensional.derivFletcherReeves", solver.getMethodUsed());
        assertPoint(2.0, 2.0, solver.getMultiDimensionalSolution(), 1.0E-6);
    }

    @Test
    public void constraintErrors() throws Exception {
        EasySolver solver = solver(new Bowl(), ExtremumTypes.MINIMUM);
        solver.addLessThanInequality(new double[] {1.0, 1.0}, 2.0);
        try {
            solver.solve();
            fail("a constrained function without gradient was solved");
        } catch (ReferencedServiceException e) {
            // The missing gradient is reported as a ReferencedServiceException whose message
            // includes the IllegalArgumentException text.
            assertTrue(e.getMessage().indexOf("IllegalArgumentException: The given function is not differentiable.") >= 0);
        }
        solver.setFunction(new BowlGradient());
        // setFunction left x + y <= 2 in place, since nothing removed it. Adding x + y >= 3
        // therefore leaves no feasible point.
        solver.addGreaterThanInequality(new double[] {1.0, 1.0}, 3.0);
        try {
            solver.solve();
            fail("constraints that no point satisfies were solved");
        } catch (MultiDimensionalException e) {
            assertTrue(e.getMessage().indexOf("No point satisfies the constraints") >= 0);
        }
    }
}
