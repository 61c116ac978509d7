package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

/**
 * Orders ItemSnapshot entries. Any other element type fails with ClassCastException.
 */
public final class HolderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ItemSnapshot first = (ItemSnapshot) obj;
        ItemSnapshot second = (ItemSnapshot) obj2;
        RecyclerView view = first.d;
        // Entries without a view go last, flagged entries first, then b descending and c ascending.
        if ((view == null) != (second.d == null)) {
            return view == null ? 1 : -1;
        }
        boolean firstFlag = first.a;
        if (firstFlag == second.a) {
            // The reversed subtraction gives descending b. The forward subtraction for c below
            // gives ascending c.
            int i = second.b - first.b;
            if (i != 0) {
                return i;
            }
            int i2 = first.c - second.c;
            if (i2 != 0) {
                return i2;
            }
            return 0;
        }
        return firstFlag ? -1 : 1;
    }
}
