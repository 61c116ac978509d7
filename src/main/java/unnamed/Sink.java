/*
 * The calls a muxer output takes: addTrack answers an int, writeData takes an int track with a
 * buffer and its BufferInfo, writeSample takes metadata entries, and close ends it.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

/**
 * Where a muxer's tracks, data and metadata samples go.
 */
public interface Sink {
    int addTrack(Format format);

    void writeData(int track, ByteBuffer data, BufferInfo info);

    void writeSample(Metadata.Entry sample);

    void close();
}
