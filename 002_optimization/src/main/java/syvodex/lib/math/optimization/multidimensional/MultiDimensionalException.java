package syvodex.lib.math.optimization.multidimensional;

/**
 * Thrown when a multi-dimensional algorithm cannot do its work. Unchecked, so
 * that the solvers' callers may let it through without declaring it.
 */
public class MultiDimensionalException extends RuntimeException {

    /**
    * Constructs a <code>MultiDimensionalException</code> with the specified detail message.
    *
    * @param   msg   the detail message.
    */
    public MultiDimensionalException(String msg) {
        super(msg);
    }
}
