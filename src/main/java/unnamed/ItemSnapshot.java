/*
 * A mutable holder of four public fields; nothing here sets or checks them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item to prefetch: whether it is needed next frame, the view's velocity, the distance and the view.
 */
public final class ItemSnapshot {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
