package unnamed;

/**
 * A pair of values.
 */
public final class x80 {
    public final Object i;
    public final Object j;

    public x80(Object first, Object second) {
        this.i = first;
        this.j = second;
    }
}
