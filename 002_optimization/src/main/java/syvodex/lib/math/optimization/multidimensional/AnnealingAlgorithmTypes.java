/*
 * Names the local method by which simulated annealing refines its candidates;
 * value() returns the wrapped code.
 */
package syvodex.lib.math.optimization.multidimensional;

import java.io.Serializable;

/**
 * This class defines AnnealingAlgorithmType constants for use with
 * <code>MultiDimensionalSolver.globalAnnealing</code>.
 */
public final class AnnealingAlgorithmTypes implements Serializable {

  /** Candidates are refined by the Fletcher-Reeves conjugate gradient method. */
  public static final AnnealingAlgorithmTypes FLETCHER_REEVES = new AnnealingAlgorithmTypes(1);

  private int value = 0;
  /**
   * Private, so FLETCHER_REEVES is the only instance this class constructs.
   */
  private AnnealingAlgorithmTypes(int value) {
    this.value = value;
  }
  /**
   * Returns the wrapped code.
   */
  public int value() {
    return value;
  }
}
