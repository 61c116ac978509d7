package unnamed;

import java.util.Set;

/**
 * Holds a key set that is made on first use by c() and then kept in i.
 */
public abstract class KeySetHolder {
    public transient Set i;

    public abstract Set c();
}
