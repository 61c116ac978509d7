package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The values of one key of multimap, as a List that keeps the multimap's count m and map l right:
 * the first value added puts the key into l, and removing the last one takes it out.
 */
public class g0 extends AbstractList {
    private final u multimap;
    private final Object key;
    private final List values;

    /** ancestor is the list this one is a view of; the wrappers made here have none. */
    public g0(u multimap, Object key, List values, g0 ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return this.values.get(index);
    }

    @Override
    public Object set(int index, Object value) {
        return this.values.set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        boolean wasEmpty = this.values.isEmpty();
        this.values.add(index, value);
        this.multimap.m++;
        if (wasEmpty) {
            this.multimap.l.put(this.key, this.values);
        }
    }

    @Override
    public Object remove(int index) {
        Object value = this.values.remove(index);
        this.multimap.m--;
        if (this.values.isEmpty()) {
            this.multimap.l.remove(this.key);
        }
        return value;
    }

    @Override
    public int size() {
        return this.values.size();
    }
}
