/*
 * Backs a multimap with a caller-supplied Map from each key to its value collection, plus a
 * running totalSize that WrappedList keeps in step. clear() empties each collection before the
 * map, so a wrapper still holding one sees it empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap: map maps each key to the List of its values, and totalSize counts all values.
 */
public class MapBasedMultimap extends KeySetHolder {
    public final transient Map map;
    public transient int totalSize;

    public MapBasedMultimap(Map map) {
        this.map = map;
    }

    /** Removes every key and value. */
    public void clear() {
        for (Object values : this.map.values()) {
            ((Collection) values).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    /** A new empty value list. */
    public Collection createCollection() {
        // Each key gets a fresh ArrayList, which is RandomAccess.
        return new ArrayList();
    }

    @Override
    public Set createKeySet() {
        return this.map.keySet();
    }
}
