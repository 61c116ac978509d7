package unnamed;

public final class o7 {
    private o7() {
    }

    /**
     * Whether the output keeps this sample kind. Only the orientation sample p60 is kept.
     */
    public static boolean g0(Sample sample) {
        return sample instanceof p60;
    }
}
