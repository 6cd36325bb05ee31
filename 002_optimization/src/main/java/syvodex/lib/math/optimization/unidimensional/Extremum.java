package syvodex.lib.math.optimization.unidimensional;

import java.io.Serializable;

/**
 * An extremum found by a line search: its kind and its location. The kind
 * doubles as the sign by which the solvers turn a search for a maximum into
 * one for a minimum, hence <CODE>MINIMUM = 1</CODE> and
 * <CODE>MAXIMUM = -1</CODE>.
 */
public class Extremum implements Serializable {

	/** The kind of a maximum. */
	public static final int MAXIMUM = -1;

	/** The kind of a minimum. */
	public static final int MINIMUM = 1;

	/** <CODE>MAXIMUM</CODE>, <CODE>MINIMUM</CODE>, or 0 when none was found. */
	public int type = 0;

	/** The location of the extremum, positive infinity when none was found. */
	public double value = Double.POSITIVE_INFINITY;

	/**
	 * Creates an <CODE>Extremum</CODE> of no kind, to be filled in.
	 */
	public Extremum() {
	}
}
