package unnamed;

/**
 * Callback receiving one result object together with its Payload.
 */
public interface ResultCallback {
    void onResult(Object obj, Payload payload);
}
