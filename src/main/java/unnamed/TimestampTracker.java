/*
 * Holds fixed start, end and duration values, a TimedValueQueue, and a last time that starts as
 * C.TIME_UNSET.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.TimedValueQueue;

public final class TimestampTracker {
    /**
     * Every bound is C.TIME_UNSET. As one static instance, its queue and lastTimeUs are shared by
     * every user of UNSET.
     */
    public static final TimestampTracker UNSET = new TimestampTracker(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET);
    public final TimedValueQueue buffer;
    public long lastTimeUs;
    public final long startUs;
    public final long endUs;
    public final long durationUs;

    public TimestampTracker(long startUs, long endUs, long durationUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.buffer = new TimedValueQueue();
        this.lastTimeUs = C.TIME_UNSET;
    }
}
