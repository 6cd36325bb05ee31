package syvodex.lib.math.optimization.multidimensional;

import syvodex.lib.math.optimization.Function;

/**
 * A function of several real variables, as the <code>MultiDimensionalSolver</code>
 * and the <code>EasySolver</code> work with it.
 */
public interface MultiDimensionalFunction extends Function {

    /**
    * Returns the number of variables the function takes.
    */
    public int getNoDimensions();

    /**
    * Returns the value of the function at the given point.
    * @param x The point, one coordinate a dimension.
    */
    public double getValueAtVector(double[] x);
}
