package unnamed;

import java.nio.ByteBuffer;

/**
 * The muxer output: d adds a track and returns its index, c writes a metadata sample and e
 * writes track data.
 */
public interface Output {
    int d(MediaFormat2 format);

    void c(Sample sample);

    void e(int track, ByteBuffer data, k9 info);

    void close();
}
