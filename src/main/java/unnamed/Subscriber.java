/*
 * Per-subscriber state for a TaskBatch: a fixed token, mutable pending and cancelled flags, and a
 * payload that starts as a fresh EmptyPayload.
 */
package unnamed;

/**
 * One receiver of a TaskBatch: token is handed to the callback while pending and not cancelled.
 */
public final class Subscriber<T> {
    public final T token;
    public boolean pending;
    public boolean cancelled;
    public EmptyPayload payload = new EmptyPayload();

    public Subscriber(T token) {
        this.token = token;
    }
}
