/*
 * Pairs a caller-chosen code with samples; the one-argument constructor leaves samples null, so
 * readers must check before use.
 */
package unnamed;

/**
 * A decode's code and, when it succeeded, its samples.
 */
public final class DecodeResult {
    public final int code;
    public final short[] samples;

    public DecodeResult(int code) {
        this(code, null);
    }

    public DecodeResult(int code, short[] samples) {
        this.code = code;
        this.samples = samples;
    }
}
