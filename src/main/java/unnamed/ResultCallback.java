package unnamed;

/**
 * Generic callback that receives a value of type T together with a Payload.
 */
public interface ResultCallback<T> {
    void onResult(T obj, Payload payload);
}
