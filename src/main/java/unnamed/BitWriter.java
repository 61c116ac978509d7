package unnamed;

/**
 * Bits over data from offset up to limit.
 */
public final class BitWriter {
    final byte[] data;
    final int offset;
    final int limit;

    public BitWriter(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
