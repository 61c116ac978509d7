/*
 * Wraps another Sink and forwards tracks and sample data straight to it, while holding metadata
 * entries until close. addTrack writes an orientation entry downstream at once for video tracks.
 * Supported entries passed to writeSample are kept in insertion order and written downstream just
 * before the downstream sink is closed.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.container.Mp4OrientationData;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BufferingSink implements Sink {
    public final Sink downstream;
    /**
     * Being a LinkedHashSet, it drops equal entries and keeps first-insertion order.
     */
    public final LinkedHashSet pending = new LinkedHashSet();

    public BufferingSink(Sink output) {
        this.downstream = output;
    }

    @Override
    public final int addTrack(Format format) {
        Sink output = this.downstream;
        int track = output.addTrack(format);
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            // The orientation entry goes straight downstream and bypasses both pending and the
            // support check.
            output.writeSample(new Mp4OrientationData(format.rotationDegrees));
        }
        return track;
    }

    @Override
    public final void close() {
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            // Entries are flushed before close() so the downstream sink is still open to receive
            // them.
            this.downstream.writeSample((Metadata.Entry) it.next());
        }
        this.downstream.close();
    }

    @Override
    public final void writeData(int i, ByteBuffer byteBuffer, BufferInfo info) {
        this.downstream.writeData(i, byteBuffer, info);
    }

    @Override
    public final void writeSample(Metadata.Entry sample) {
        // Samples failing MuxerUtil.isMetadataSupported are discarded and never forwarded.
        if (MuxerUtil.isMetadataSupported(sample)) {
            this.pending.add(sample);
        }
    }
}
