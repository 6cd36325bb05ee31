package syvodex.lib.math.optimization;

import java.io.Serializable;

/**
 * <p>Function: This interface characterizes mathematical function objects.</p>
 *
 */
public interface Function extends Serializable {
}
