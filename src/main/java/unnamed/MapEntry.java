/*
 * An immutable key-value pair; setValue throws, as SimpleImmutableEntry defines.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * A key with its wrapped value list.
 */
public final class MapEntry extends AbstractMap.SimpleImmutableEntry {
    public MapEntry(Object key, Object value) {
        super(key, value);
    }
}
