package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap: l maps each key to the List of its values, and m counts all values.
 */
public class u extends KeySetHolder {
    public final transient Map l;
    public transient int m;

    public u(Map map) {
        this.l = map;
    }

    /** Removes every key and value. */
    public void d() {
        for (Object values : this.l.values()) {
            ((Collection) values).clear();
        }
        this.l.clear();
        this.m = 0;
    }

    /** A new empty value list. */
    public Collection e() {
        return new ArrayList();
    }

    @Override
    public Set c() {
        return this.l.keySet();
    }
}
