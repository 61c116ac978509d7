/*
 * A mutable slot for one Session, null until something assigns it.
 */
package unnamed;

/**
 * Holds its owner's Session.
 */
public final class OwnerHolder {
    public Session session;
}
