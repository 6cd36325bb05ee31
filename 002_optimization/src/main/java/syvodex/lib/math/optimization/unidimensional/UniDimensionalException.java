package syvodex.lib.math.optimization.unidimensional;

/**
 * Thrown when a uni-dimensional algorithm cannot do its work. Unchecked, so
 * that the solvers' callers may let it through without declaring it.
 */
public class UniDimensionalException extends RuntimeException {

	/**
	 * Constructs a <CODE>UniDimensionalException</CODE> with the specified
	 * detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public UniDimensionalException(String msg) {
		super(msg);
	}
}
