package unnamed;

/**
 * What a ResultCallback is handed with each result.
 */
public interface Payload {
}
