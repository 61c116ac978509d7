package unnamed;

import android.util.SparseArray;

/**
 * Mutable per-stream parse state. Sections are kept by id in spsById and ppsById.
 */
public final class StreamState {
    public final gp0 output;
    public final boolean hasExtensions;
    public final boolean hasHeaders;
    public int sliceCount;
    public int unitType;
    public long startPosition;
    public long unitPosition;
    public long samplePosition;
    public long sampleTimeUs;
    public boolean sampleFlag;
    public boolean sampleActive;
    public boolean collecting;
    public boolean started;
    public final SparseArray spsById = new SparseArray();
    public final SparseArray ppsById = new SparseArray();
    public Section currentSps = new Section();
    public Section currentPps = new Section();
    public byte[] scratchBuffer = new byte[128];
    /**
     * bitWriter is built over the initial 128-byte array. Assigning a new array to scratchBuffer
     * later does not by itself change bitWriter.
     */
    public final BitWriter bitWriter = new BitWriter(this.scratchBuffer, 0, 0);

    public StreamState(gp0 output, boolean hasHeaders, boolean hasExtensions) {
        this.output = output;
        this.hasHeaders = hasHeaders;
        this.hasExtensions = hasExtensions;
        this.collecting = false;
        this.started = false;
        this.currentPps.b = false;
        this.currentPps.a = false;
    }
}
