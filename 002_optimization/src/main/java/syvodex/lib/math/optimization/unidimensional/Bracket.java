package syvodex.lib.math.optimization.unidimensional;

import java.io.Serializable;

/**
 * Three points that enclose one extremum, as a <CODE>BracketingAlgorithm</CODE>
 * returns them and a <CODE>LocateAlgorithm</CODE> reads them: the extremum
 * lies between <CODE>left</CODE> and <CODE>right</CODE>, and
 * <CODE>middle</CODE> is a point between them close to it.
 */
public class Bracket implements Serializable {

	/** The lower end of the bracket. */
	public double left;

	/** A point inside the bracket, the first guess of the extremum. */
	public double middle;

	/** The upper end of the bracket. */
	public double right;

	private int type;

	/**
	 * Creates a bracket from its three points, in any order.
	 * 
	 * @param a
	 *            one end
	 * @param middle
	 *            the point inside
	 * @param b
	 *            the other end
	 * @param type
	 *            <CODE>Extremum.MINIMUM</CODE> or <CODE>Extremum.MAXIMUM</CODE>
	 */
	public Bracket(double a, double middle, double b, int type) {
		this.left = Math.min(a, b);
		this.middle = middle;
		this.right = Math.max(a, b);
		this.type = type;
	}

	/**
	 * Returns the kind of the enclosed extremum.
	 * 
	 * @return <CODE>Extremum.MINIMUM</CODE> or <CODE>Extremum.MAXIMUM</CODE>
	 */
	public int extremeType() {
		return type;
	}
}
