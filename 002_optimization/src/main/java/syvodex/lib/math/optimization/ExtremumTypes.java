/*
 * Wraps the int codes Extremum.MAXIMUM and Extremum.MINIMUM in two fixed instances, and value()
 * returns the wrapped code.
 */
package syvodex.lib.math.optimization;

import java.io.Serializable;

import syvodex.lib.math.optimization.unidimensional.Extremum;

/**
 * This class defines ExtremumType constants for use with other classes.
 */
public final class ExtremumTypes implements Serializable {

  public static final ExtremumTypes MAXIMUM = new ExtremumTypes(Extremum.MAXIMUM);
  public static final ExtremumTypes MINIMUM = new ExtremumTypes(Extremum.MINIMUM);

  private int value = 0;
  /**
   * Private, so MAXIMUM and MINIMUM are the only instances this class constructs.
   */
  private ExtremumTypes(int value) {
    this.value = value;
  }
  public int value() {
    return value;
  }
}
