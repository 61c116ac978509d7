package unnamed;

import java.util.Objects;

public final class py {
    private py() {
    }

    /** Null-safe equality. */
    public static boolean d(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
