package syvodex.lib.math.optimization.unidimensional;

/**
 * Thrown once the demo version of the <CODE>UniDimensionalSolver</CODE> has
 * spent its method invocations.
 */
public class UniDimensionalSolverDemoException extends Exception {

	/**
	 * Constructs a <CODE>UniDimensionalSolverDemoException</CODE> with the
	 * specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public UniDimensionalSolverDemoException(String msg) {
		super(msg);
	}
}
