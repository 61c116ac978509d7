package unnamed;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Tracks and data go straight downstream. Samples that qualify are held until close.
 */
public final class BufferingSink implements Sink {
    public final Output downstream;
    public final LinkedHashSet pending = new LinkedHashSet();

    public BufferingSink(Output output) {
        this.downstream = output;
    }

    @Override
    public final int addTrack(MediaFormat2 mediaFormat2) {
        Output output = this.downstream;
        int d = output.d(mediaFormat2);
        if (u50.k(mediaFormat2.n)) {
            output.c(new p60(mediaFormat2.z));
        }
        return d;
    }

    @Override
    public final void close() {
        // Held samples go downstream in insertion order before it closes. The set has already
        // dropped duplicates.
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            this.downstream.c((Sample) it.next());
        }
        this.downstream.close();
    }

    @Override
    public final void writeData(int i, ByteBuffer byteBuffer, k9 info) {
        this.downstream.e(i, byteBuffer, info);
    }

    @Override
    public final void writeSample(Sample sample) {
        // Samples failing o7.g0 are discarded and never forwarded.
        if (o7.g0(sample)) {
            this.pending.add(sample);
        }
    }
}
