package unnamed;

/**
 * A snapshot taken of an EmptyPayload.
 */
public final class ReadablePayload implements Payload {
}
