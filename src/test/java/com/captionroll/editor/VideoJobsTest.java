/*
 * Exercises openVideo and extractAudio through the channel against Robolectric's media shadows.
 * Sparse files in the cache dir act as videos, ShadowMediaMetadataRetriever supplies their
 * metadata and ShadowMediaExtractor supplies their tracks. openVideo must answer duration and
 * aspect for a usable clip and give each unusable one a specific error code. extractAudio must
 * turn 48 kHz stereo into a 16 kHz mono WAV, and when there is no real audio it must leave no
 * caption-audio- file.
 */
package com.captionroll.editor;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.net.Uri;

import device.OutputFormatCodec;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OutputFormatCodec.class)
public class VideoJobsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = DartSide.start();
        // Registers a raw-audio decoder that copies each input buffer to output, so extracted PCM
        // passes through unchanged; 65536 is the size of the codec's input and output buffers.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
    }

    /** A file of length bytes whose metadata holds the given keys and values. */
    private Uri video(String name, long length, Object... metadata) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength makes a file of exactly length bytes without writing data, so size checks
            // see the length the test asks for.
            raf.setLength(length);
        }
        Uri uri = Uri.fromFile(file);
        for (int i = 0; i < metadata.length; i += 2) {
            // Metadata alternates key and value and is registered against the file's DataSource.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, uri), (Integer) metadata[i], (String) metadata[i + 1]);
        }
        return uri;
    }

    private Uri fullHd(String name, Object... overrides) throws Exception {
        // The defaults describe a 12 s, 1920 by 1080 clip with audio and video, rotated by 90.
        // Each override pair replaces the value of its key, and a null value makes that key read
        // as null.
        Object[] metadata = {METADATA_KEY_HAS_VIDEO, "yes", METADATA_KEY_HAS_AUDIO, "yes", METADATA_KEY_DURATION, "12000",
                METADATA_KEY_VIDEO_WIDTH, "1920", METADATA_KEY_VIDEO_HEIGHT, "1080", METADATA_KEY_VIDEO_ROTATION, "90"};
        for (int i = 0; i < overrides.length; i += 2) {
            for (int j = 0; j < metadata.length; j += 2) {
                if (metadata[j].equals(overrides[i])) {
                    metadata[j + 1] = overrides[i + 1];
                }
            }
        }
        // 1000 bytes is far below the 536870913 bytes the size case uses, so only metadata decides
        // these outcomes.
        return video(name, 1000, metadata);
    }

    private Uri withAudio(String name, short[] stereo) throws Exception {
        // A 100-byte file with one empty AVC video track; a null stereo array leaves it with no
        // audio track.
        Uri uri = video(name, 100);
        DataSource source = DataSource.toDataSource(activity, uri);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 1920, 1080), new byte[0]);
        if (stereo != null) {
            // Interleaved left and right shorts, written little-endian, become the raw track's
            // bytes at 48000 Hz with 2 channels.
            ByteBuffer pcm = ByteBuffer.allocate(stereo.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            pcm.asShortBuffer().put(stereo);
            ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/raw", 48000, 2), pcm.array());
        }
        return uri;
    }

    @Test
    public void openVideoAnswersDurationAndAspectAndKeepsTheUri() throws Exception {
        Uri uri = fullHd("clip.mp4");
        DartSide answer = DartSide.call(activity, "openVideo", uri.toString());
        // 0.5625 is 1080 / 1920, and duration_ms must come back as a long.
        assertEquals(Map.of("uri", uri.toString(), "duration_ms", 12000L, "aspect", 0.5625), answer.value);
        // openVideo must also persist a permission for the uri, found as the first persisted one.
        assertEquals(uri, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void openVideoRejectsUnusableVideos() throws Exception {
        // Each row pairs the expected error code with a clip broken in one way: no audio, video
        // flag missing, duration missing, 180001 ms, width 3841, or a 536870913-byte file, one
        // byte over 512 MiB.
        Object[][] cases = {
            {"no_audio", fullHd("silent.mp4", METADATA_KEY_HAS_AUDIO, "no")},
            {"invalid_video", fullHd("audio-only.mp4", METADATA_KEY_HAS_VIDEO, null)},
            {"invalid_video", fullHd("no-duration.mp4", METADATA_KEY_DURATION, null)},
            {"video_too_long", fullHd("long.mp4", METADATA_KEY_DURATION, "180001")},
            {"invalid_video", fullHd("wide.mp4", METADATA_KEY_VIDEO_WIDTH, "3841")},
            {"video_too_large", video("huge.mp4", 536870913L)},
        };
        for (Object[] c : cases) {
            assertEquals(c[0], DartSide.call(activity, "openVideo", c[1].toString()).error);
        }
    }

    @Test
    public void extractAudioWritesA16kHzMonoWavOfTheChannelsAverage() throws Exception {
        short[] stereo = new short[2 * 4800];
        for (int i = 0; i < stereo.length; i++) {
            // At interleaved index i, left samples are 3i and right samples are -i, so the
            // channels differ and their average can be checked; the largest, 3 × 9598 = 28794,
            // still fits in a short.
            stereo[i] = (short) (i % 2 == 0 ? i * 3 : -i);
        }
        DartSide answer = DartSide.call(activity, "extractAudio", withAudio("talk.mp4", stereo).toString());
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File((String) answer.value).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        assertEquals("WAVE", new String(wav.array(), 8, 4));
        assertEquals(16000, wav.getInt(24));
        assertEquals(1, wav.getShort(22));
        assertEquals(16, wav.getShort(34));
        // 4800 frames at 48 kHz become 1600 at 16 kHz. Output j takes frame 3j, at indices 6j and
        // 6j+1, and averages with truncating integer division, e.g. j = 1 gives (18 + (-7)) / 2 =
        // 5.
        short[] expected = new short[1600];
        for (int j = 0; j < expected.length; j++) {
            expected[j] = (short) ((stereo[6 * j] + stereo[6 * j + 1]) / 2);
        }
        // Reads the data length at offset 40 and the samples after the 44-byte header, as
        // AudioDecoder does.
        short[] samples = new short[wav.getInt(40) / 2];
        wav.position(44);
        wav.asShortBuffer().get(samples);
        assertArrayEquals(expected, samples);
    }

    @Test
    public void extractAudioWithoutAudioAnswersNoAudioAndLeavesNoFile() throws Exception {
        assertEquals("no_audio", DartSide.call(activity, "extractAudio", withAudio("mute.mp4", null).toString()).error);
        // 30 silent frames, under a millisecond at 48 kHz, also count as no audio.
        assertEquals("no_audio", DartSide.call(activity, "extractAudio", withAudio("blip.mp4", new short[2 * 30]).toString()).error);
        // Neither failure may leave a caption-audio- file in the cache dir.
        String[] left = activity.getCacheDir().list((dir, name) -> name.startsWith("caption-audio-"));
        assertEquals(0, left.length);
    }
}
