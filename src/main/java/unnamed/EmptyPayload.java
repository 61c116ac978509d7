/*
 * Each snapshot() call builds a fresh ReadablePayload; the class keeps no state.
 */
package unnamed;

/**
 * A subscriber's payload while no result is pending.
 */
public final class EmptyPayload {
    public ReadablePayload snapshot() {
        return new ReadablePayload();
    }
}
