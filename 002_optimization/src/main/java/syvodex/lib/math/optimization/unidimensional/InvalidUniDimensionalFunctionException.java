package syvodex.lib.math.optimization.unidimensional;

/**
 * Thrown when the function gives NaN, or an infinite value where a finite one
 * is needed.
 */
public class InvalidUniDimensionalFunctionException extends
        UniDimensionalException {

	/**
	 * Constructs an <CODE>InvalidUniDimensionalFunctionException</CODE> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public InvalidUniDimensionalFunctionException(String msg) {
		super(msg);
	}
}
