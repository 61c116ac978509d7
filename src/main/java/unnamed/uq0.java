package unnamed;

/**
 * The single "no value" result.
 */
public final class uq0 {
    public static final uq0 a = new uq0();

    private uq0() {
    }
}
