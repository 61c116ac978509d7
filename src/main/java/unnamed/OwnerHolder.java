package unnamed;

/**
 * Holds its owner's Session in i.
 */
public final class OwnerHolder {
    public Object i;
}
