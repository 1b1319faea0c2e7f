/*
 * Contract for any source that copies properties into a caller-supplied Hashtable.
 */
package unnamed;

import java.util.Hashtable;

public interface PropertyLoader {
    public void load(Hashtable appProperties);
}
