package unnamed;

/**
 * Options for AudioDecoder. None are read yet.
 */
public final class DecodeOptions {
}
