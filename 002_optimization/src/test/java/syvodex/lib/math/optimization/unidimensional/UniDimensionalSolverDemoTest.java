package syvodex.lib.math.optimization.unidimensional;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Spends the demo credits: the build runs each test class in a JVM of its own. */
public class UniDimensionalSolverDemoTest {

	@Test
	public void theDemoEndsAfter1200Calls() throws Exception {
		UniDimensionalSolver solver = new UniDimensionalSolver();
		for (int i = 0; i < 1200; i++) {
			solver.setFunction(null);
		}
		try {
			solver.setFunction(null);
			fail("call 1201 went through");
		} catch (UniDimensionalSolverDemoException e) {
			assertTrue(e.getMessage().indexOf("1200 method invocations") >= 0);
		}
	}
}
