package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

/**
 * The muxer output: d adds a track and returns its index, c writes a metadata sample and e
 * writes track data.
 */
public interface Output {
    int d(Format format);

    void c(Metadata.Entry sample);

    void e(int track, ByteBuffer data, k9 info);

    void close();
}
