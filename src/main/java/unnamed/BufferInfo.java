package unnamed;

/**
 * Information on one buffer of track data.
 */
public final class BufferInfo {
}
