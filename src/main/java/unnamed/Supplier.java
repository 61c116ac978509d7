/*
 * MainActivity's unit of work: load() runs on a pool thread, and its result becomes the channel
 * reply.
 */
package unnamed;

/**
 * Produces one value on each call.
 */
public interface Supplier {
    Object load();
}
