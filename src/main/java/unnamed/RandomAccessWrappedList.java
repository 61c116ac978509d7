/*
 * Adds only the RandomAccess marker, so index-based algorithms treat the view as fast on get();
 * all behavior comes from WrappedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A WrappedList over a RandomAccess list.
 */
public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(MapBasedMultimap multimap, Object key, List values, WrappedList ancestor) {
        super(multimap, key, values, ancestor);
    }
}
