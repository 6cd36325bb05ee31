/*
 * Defines a checked exception, with or without a detail message, that callers must catch or
 * declare.
 */
package syvodex.lib.math.optimization.linearprogramming;

public class LinearProgrammingException extends Exception {
  public LinearProgrammingException()
  {
    super();
  }

  public LinearProgrammingException(String msg)
  {
    super(msg);
  }
}
