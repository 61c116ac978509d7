/*
 * Subclasses supply createKeySet(); keySet is transient, so serialization never carries it.
 */
package unnamed;

import java.util.Set;

/**
 * Holds a key set that is made on first use by createKeySet() and then kept in keySet.
 */
public abstract class KeySetHolder {
    public transient Set keySet;

    public abstract Set createKeySet();
}
