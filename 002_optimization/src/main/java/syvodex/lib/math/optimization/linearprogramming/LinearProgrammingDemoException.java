/*
 * Defines a checked exception that is built with no message, with a given message, or from another
 * exception. In that last case only the other exception's string form becomes the detail message,
 * and it is not attached as the cause.
 */
package syvodex.lib.math.optimization.linearprogramming;

public class LinearProgrammingDemoException extends Exception {
  /**
   * Constructs a <code>LinearProgrammingDemoException</code> with no detail message.
   */
  public LinearProgrammingDemoException()
  {    super();  }
  /**
   * Constructs an <code>LinearProgrammingDemoException</code> with the specified detail message.
   *
   * @param   msg   the detail message.
   */
  public LinearProgrammingDemoException(String msg)
  {
    super(msg);
  }
  /**
   * Constructs a <code>LinearProgrammingDemoException</code> from a <code> java.lang.Exception</code>.
   *
   * @param   ex   the exception whose string form becomes the detail message.
   */
  public LinearProgrammingDemoException(Exception ex)
  {  super(ex.toString());  }
}
