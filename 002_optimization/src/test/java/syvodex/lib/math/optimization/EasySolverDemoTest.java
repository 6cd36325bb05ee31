package syvodex.lib.math.optimization;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Spends the demo credits: the build runs each test class in a JVM of its own. */
public class EasySolverDemoTest {

    @Test
    public void theDemoEndsAfter3700Calls() throws Exception {
        EasySolver solver = new EasySolver();
        for (int i = 0; i < 3700; i++) {
            solver.isLocal();
        }
        try {
            solver.isLocal();
            fail("call 3701 went through");
        } catch (EasySolverDemoException e) {
            assertTrue(e.getMessage().indexOf("3700 method invocations") >= 0);
        }
    }
}
