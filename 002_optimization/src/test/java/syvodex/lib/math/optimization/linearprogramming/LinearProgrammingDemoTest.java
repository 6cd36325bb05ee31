package syvodex.lib.math.optimization.linearprogramming;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Spends the demo credits: the build runs each test class in a JVM of its own. */
public class LinearProgrammingDemoTest {

	@Test
	public void theDemoEndsAfter600Calls() throws Exception {
		LinearProgramming lp = new LinearProgramming();
		double[] one = { 1.0 };
		for (int i = 0; i < 600; i++) {
			lp.functionValue(one, one);
		}
		try {
			lp.functionValue(one, one);
			fail("call 601 went through");
		} catch (LinearProgrammingDemoException e) {
			assertTrue(e.getMessage().indexOf("600 method invocations") >= 0);
		}
	}
}
