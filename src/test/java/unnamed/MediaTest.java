/*
 * Checks BufferingSink, which forwards tracks, data and samples to a wrapped Sink while holding
 * orientation entries back, and DecodeTask, which reads a 16-bit mono WAV file into samples on an
 * executor. The last DecodeTask argument decides whether a failure comes back as code -3 or is
 * thrown as a RuntimeException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.container.Mp4LocationData;
import androidx.media3.container.Mp4OrientationData;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void bufferingSinkPassesTracksAndDataAndKeepsOrientationUntilClose() {
        List<String> seen = new ArrayList<>();
        // The wrapped sink logs each call, and addTrack returns the log size, so the two tracks
        // get indices 1 and 2.
        Sink sink = new BufferingSink(new Sink() {
            public int addTrack(Format format) {
                seen.add("track " + format.sampleMimeType);
                return seen.size();
            }

            // This cast would throw ClassCastException for a location entry, so that entry must
            // never reach this sink.
            public void writeSample(Metadata.Entry sample) {
                seen.add("sample " + ((Mp4OrientationData) sample).orientation);
            }

            public void writeData(int track, ByteBuffer data, BufferInfo info) {
                seen.add("data " + track);
            }

            public void close() {
                seen.add("close");
            }
        });
        assertEquals(1, sink.addTrack(new Format.Builder().setSampleMimeType("audio/mp4a-latm").build()));
        assertEquals(2, sink.addTrack(new Format.Builder().setSampleMimeType("video/avc").setRotationDegrees(90).build()));
        sink.writeData(1, ByteBuffer.allocate(4), new BufferInfo());
        sink.writeData(2, ByteBuffer.allocate(4), new BufferInfo());
        sink.writeSample(new Mp4OrientationData(90));
        sink.writeSample(new Mp4OrientationData(90));
        sink.writeSample(new Mp4LocationData(1, 2));
        sink.close();
        // One orientation entry of 90 arrives before any data, the orientation entries written by
        // the caller come out only once, just before close, and the location entry is dropped.
        assertEquals(List.of("track audio/mp4a-latm", "track video/avc", "sample 90", "data 1", "data 2", "sample 90", "close"), seen);
    }

    @Test
    public void decodeTaskReadsTheWavOrFailsByMode() throws Exception {
        short[] samples = new short[1000];
        for (int i = 0; i < samples.length; i++) {
            // Values run from -9000 to 999 * 37 - 9000 = 27963, within the short range, so the
            // cast loses nothing.
            samples[i] = (short) (i * 37 - 9000);
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + 2000).order(ByteOrder.LITTLE_ENDIAN);
        // 44-byte PCM header: RIFF size 2036 = 4 + 24 (fmt chunk) + 8 (data header) + 2000; mono,
        // 16000 Hz, byte rate 16000 * 2 = 32000, block align 2, 16 bits, then 2000 data bytes for
        // the 1000 samples.
        wav.put("RIFF".getBytes()).putInt(2036).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2000);
        // The short view starts at the buffer's position, 44, right after the header, and keeps
        // the little-endian order.
        wav.asShortBuffer().put(samples);
        File file = File.createTempFile("decode", ".wav");
        Files.write(file.toPath(), wav.array());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            DecodeResult result = (DecodeResult) executor.submit(new DecodeTask(file.getPath(), null, new DecodeOptions(), 5, 0)).get();
            // On success the code echoes the fourth argument, 5.
            assertEquals(5, result.code);
            assertArrayEquals(samples, result.samples);
            String missing = file.getPath() + ".gone";
            assertEquals(-3, ((DecodeResult) executor.submit(new DecodeTask(missing, null, null, 5, 1)).get()).code);
            // The file now holds 44 zero bytes, with no RIFF tag and no data, which mode 1 also
            // turns into -3.
            Files.write(file.toPath(), new byte[44]);
            assertEquals(-3, ((DecodeResult) executor.submit(new DecodeTask(file.getPath(), null, null, 5, 1)).get()).code);
            try {
                executor.submit(new DecodeTask(missing, null, null, 5, 0)).get();
                throw new AssertionError("mode 0 kept the failure in");
            } catch (ExecutionException expected) {
                // With mode 0 the failure escapes the task as a RuntimeException, which get
                // reports wrapped in ExecutionException.
                assertTrue(expected.getCause() instanceof RuntimeException);
            }
        } finally {
            executor.shutdown();
            file.delete();
        }
    }
}
