/*
 * Defines an unchecked exception, with or without a detail message, that methods may throw without
 * declaring it.
 */
package syvodex.lib.math.optimization;

public class EasySolverException extends java.lang.RuntimeException {

  /**
   * Constructs an <code>EasySolverException</code> with no detail message.
   */
  public EasySolverException() {
    super();
  }

/**
   * Constructs an <code>EasySolverException</code> with the specified detail message.
   *
   * @param   msg   the detail message.
   */
  public EasySolverException(String msg) {

    super(msg);
  }

}
