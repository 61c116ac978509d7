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
        RecyclerView view = first.view;
        // Entries without a view go last, flagged entries first, then viewVelocity descending and
        // distanceToItem ascending.
        if ((view == null) != (second.view == null)) {
            return view == null ? 1 : -1;
        }
        boolean firstFlag = first.immediate;
        if (firstFlag == second.immediate) {
            // The reversed subtraction gives descending viewVelocity. The forward subtraction below
            // gives ascending distanceToItem.
            int i = second.viewVelocity - first.viewVelocity;
            if (i != 0) {
                return i;
            }
            int i2 = first.distanceToItem - second.distanceToItem;
            if (i2 != 0) {
                return i2;
            }
            return 0;
        }
        return firstFlag ? -1 : 1;
    }
}
