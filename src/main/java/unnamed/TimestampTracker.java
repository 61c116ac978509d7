package unnamed;

public final class TimestampTracker {
    /**
     * UNSET uses Long.MIN_VALUE + 1 for all three times, the same value lastTimeUs starts at.
     */
    public static final TimestampTracker UNSET = new TimestampTracker(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    public final h3 buffer;
    public long lastTimeUs;
    public final long startUs;
    public final long endUs;
    public final long durationUs;

    public TimestampTracker(long startUs, long endUs, long durationUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.buffer = new h3();
        this.lastTimeUs = -9223372036854775807L;
    }
}
