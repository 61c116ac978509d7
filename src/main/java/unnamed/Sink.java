package unnamed;

import java.nio.ByteBuffer;

/**
 * Where a muxer's tracks, data and metadata samples go.
 */
public interface Sink {
    int addTrack(MediaFormat2 format);

    void writeData(int track, ByteBuffer data, k9 info);

    void writeSample(Sample sample);

    void close();
}
