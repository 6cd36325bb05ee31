/*
 * Defines an unchecked exception that is always built with a detail message.
 */
package syvodex.lib.math.optimization;

public class ReferencedServiceException extends java.lang.RuntimeException {

	  /**
	 * @param msg the detail message.
	 */
	public ReferencedServiceException(String msg) {
		    super(msg);
		  }

}
