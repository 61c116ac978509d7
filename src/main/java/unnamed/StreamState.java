/*
 * Holds mutable parser state for one stream: the TrackOutput and two flags fixed at construction,
 * position and time fields for the current unit and sample, and progress flags. It also keeps two
 * SparseArrays keyed by int id, two current Section objects, and a 128-byte scratch buffer with a
 * ParsableNalUnitBitArray built over it. collecting and started begin false.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.container.ParsableNalUnitBitArray;
import androidx.media3.extractor.TrackOutput;

public final class StreamState {
    public final TrackOutput output;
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
     * bitArray is built over the initial 128-byte array. Assigning a new array to scratchBuffer
     * later does not by itself change bitArray.
     */
    public final ParsableNalUnitBitArray bitArray = new ParsableNalUnitBitArray(this.scratchBuffer, 0, 0);

    public StreamState(TrackOutput output, boolean hasHeaders, boolean hasExtensions) {
        this.output = output;
        this.hasHeaders = hasHeaders;
        this.hasExtensions = hasExtensions;
        this.collecting = false;
        this.started = false;
        this.currentPps.b = false;
        this.currentPps.a = false;
    }
}
