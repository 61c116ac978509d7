package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A g0 over a RandomAccess list.
 */
public final class c0 extends g0 implements RandomAccess {
    public c0(u multimap, Object key, List values, g0 ancestor) {
        super(multimap, key, values, ancestor);
    }
}
