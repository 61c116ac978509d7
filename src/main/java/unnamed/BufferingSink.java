package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.container.Mp4OrientationData;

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
    public final int addTrack(Format format) {
        Output output = this.downstream;
        int track = output.d(format);
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            output.c(new Mp4OrientationData(format.rotationDegrees));
        }
        return track;
    }

    @Override
    public final void close() {
        // Held samples go downstream in insertion order before it closes. The set has already
        // dropped duplicates.
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            this.downstream.c((Metadata.Entry) it.next());
        }
        this.downstream.close();
    }

    @Override
    public final void writeData(int i, ByteBuffer byteBuffer, k9 info) {
        this.downstream.e(i, byteBuffer, info);
    }

    @Override
    public final void writeSample(Metadata.Entry sample) {
        // Samples failing o7.g0 are discarded and never forwarded.
        if (o7.g0(sample)) {
            this.pending.add(sample);
        }
    }
}
