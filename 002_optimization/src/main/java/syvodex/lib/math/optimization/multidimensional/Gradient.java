package syvodex.lib.math.optimization.multidimensional;

/**
 * A function of several real variables that also knows its gradient. The
 * solvers' conjugate gradient and gradient projection methods need it.
 */
public interface Gradient extends MultiDimensionalFunction {

    /**
    * Returns the gradient of the function at the given point.
    * @param x The point, one coordinate a dimension.
    * @return The partial derivatives, one a dimension.
    */
    public double[] getGradientAtVector(double[] x);
}
