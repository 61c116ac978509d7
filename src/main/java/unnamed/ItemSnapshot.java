package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item to prefetch: a needed next frame, b the view's velocity, c the distance and d the view.
 */
public final class ItemSnapshot {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
