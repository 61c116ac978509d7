package unnamed;

public final class o7 {
    private o7() {
    }

    /**
     * HashMap capacity that holds n entries without resizing at the default 0.75 load factor.
     */
    public static int i0(int n) {
        if (n < 3) {
            return n + 1;
        }
        return n < 1073741824 ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * Whether the output keeps this sample kind. Only the orientation sample p60 is kept.
     */
    public static boolean g0(Sample sample) {
        return sample instanceof p60;
    }
}
