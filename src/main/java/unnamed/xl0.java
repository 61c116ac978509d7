package unnamed;

/**
 * Number parsing that gives null instead of throwing.
 */
public final class xl0 {
    private xl0() {
    }

    public static Long k0(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer j0(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
