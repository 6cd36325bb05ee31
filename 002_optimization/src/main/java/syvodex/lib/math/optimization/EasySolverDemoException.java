/*
 * Defines a checked exception that is built with no message, with a given message, or from another
 * exception.
 */
package syvodex.lib.math.optimization;

public class EasySolverDemoException extends java.lang.Exception {

  /**
   * Constructs an <code>EasySolverDemoException</code> with no detail message.
   */
  public EasySolverDemoException() {
    super();
  }


/**
   * Constructs an <code>EasySolverDemoException</code> with the specified detail message.
   *
   * @param   msg   the detail message.
   */
  public EasySolverDemoException(String msg) {
    super(msg);
  }

  /**
   * Constructs a <code>EasySolverDemoException</code> from a <code> java.lang.Exception</code>.
   *
   * @param   ex   the exception whose string form becomes the detail message.
   */
  public EasySolverDemoException(Exception ex) {
    // Only the string form of ex becomes the message; ex is not attached as the cause, so its
    // stack trace is not carried along.
    super(ex.toString());

  }

}
