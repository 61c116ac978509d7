/*
 * Implements a Kotlin Function0 that does one of two jobs, chosen by mode. Mode 0 decodes the
 * picked media's first audio track into a 16 kHz mono 16-bit WAV file in the cache directory and
 * returns its absolute path. Any other mode checks a picked video's byte size, tracks, duration
 * and dimensions, takes persistable read permission, and returns a map of uri, duration_ms and
 * aspect. Failures are IllegalStateExceptions with short code messages such as no_audio or
 * video_too_long. Every throwable, checked ones included, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.captionroll.editor.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioExtractTask implements Function0 {
    /**
     * 0 selects audio extraction; every other value selects video validation.
     */
    public final int mode;
    public final MainActivity activity;
    public final Uri uri;

    public AudioExtractTask(MainActivity activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    // Decodes the first audio track into a 16 kHz mono 16-bit PCM WAV file in the cache dir.
                    Uri uri = this.uri;
                    MediaExtractor ex = new MediaExtractor();
                    MediaCodec dec = null;
                    // Declared outside the inner try so the catch below can delete a partly
                    // written file.
                    File createTempFile = null;
                    try {
                        ex.setDataSource(activity, uri, (Map) null);
                        int trackCount = ex.getTrackCount();
                        Integer trackIndex = null;
                        // The lowest-index track whose mime starts with audio/ wins; break keeps
                        // later audio tracks from replacing it.
                        for (int t = 0; t < trackCount; t++) {
                            String string = ex.getTrackFormat(t).getString("mime");
                            if (string != null && string.startsWith("audio/")) {
                                trackIndex = t;
                                break;
                            }
                        }
                        if (trackIndex == null) {
                            throw new IllegalStateException("no_audio");
                        }
                        int intValue = trackIndex;
                        ex.selectTrack(intValue);
                        MediaFormat trackFormat = ex.getTrackFormat(intValue);
                        String string2 = trackFormat.getString("mime");
                        Objects.requireNonNull(string2);
                        dec = MediaCodec.createDecoderByType(string2);
                        dec.configure(trackFormat, null, null, 0);
                        dec.start();
                        createTempFile = File.createTempFile("caption-audio-", ".wav", activity.getCacheDir());
                        // On failure closeFinally closes the file; on success raf.close() does,
                        // before the path is returned.
                        RandomAccessFile raf = new RandomAccessFile(createTempFile, "rw");
                        try {
                            // Leave room for the 44-byte WAV header, written once the sample count is known.
                            raf.seek(44L);
                            MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
                            boolean inEOS = false;
                            boolean outEOS = false;
                            // Counts 16 kHz mono output samples written after the header; each
                            // takes 2 bytes.
                            int totalSamples = 0;
                            // Nothing is ever written into out, so it stays zero-filled and serves
                            // as the silence source, at most 2048 samples (4096 bytes) per write.
                            byte[] out = new byte[4096];
                            // Deadline of 30 seconds of wall-clock time, checked once per pass of
                            // the loop.
                            long deadline = System.nanoTime() + 30000000000L;
                            while (!outEOS) {
                                if (System.nanoTime() >= deadline) {
                                    throw new IllegalStateException("audio_timeout");
                                }
                                if (!inEOS) {
                                    // Waits at most 5000 µs. A negative index means no input
                                    // buffer is free, so the pass moves on to draining output.
                                    int dequeueInputBuffer = dec.dequeueInputBuffer(5000L);
                                    if (dequeueInputBuffer >= 0) {
                                        ByteBuffer inputBuffer = dec.getInputBuffer(dequeueInputBuffer);
                                        Objects.requireNonNull(inputBuffer);
                                        int sampleSize = ex.readSampleData(inputBuffer, 0);
                                        // A negative read means the extractor is exhausted. An
                                        // empty buffer is then queued with flag 4 (end of stream)
                                        // and time 0, and advance() is skipped.
                                        inEOS = sampleSize < 0;
                                        dec.queueInputBuffer(dequeueInputBuffer, 0, sampleSize < 0 ? 0 : sampleSize, inEOS ? 0L : ex.getSampleTime(), inEOS ? 4 : 0);
                                        if (!inEOS) {
                                            ex.advance();
                                        }
                                    }
                                }
                                // Negative results, such as try-again or format-changed notices,
                                // are ignored; only non-negative indexes carry decoded data.
                                int dequeueOutputBuffer = dec.dequeueOutputBuffer(bi, 5000L);
                                if (dequeueOutputBuffer >= 0) {
                                    if (bi.size > 0) {
                                        // The format is read per buffer. Channels must be 1 to 8,
                                        // the rate 8000 to 192000 Hz, and pcm-encoding, when
                                        // present, 2 (16-bit PCM).
                                        MediaFormat outputFormat = dec.getOutputFormat(dequeueOutputBuffer);
                                        int integer = outputFormat.getInteger("channel-count");
                                        int integer2 = outputFormat.getInteger("sample-rate");
                                        if (integer < 1 || integer >= 9 || integer2 < 8000 || integer2 >= 192001) {
                                            throw new IllegalStateException("Check failed.");
                                        }
                                        if (outputFormat.containsKey("pcm-encoding") && outputFormat.getInteger("pcm-encoding") != 2) {
                                            throw new IllegalStateException("Check failed.");
                                        }
                                        ByteBuffer outBuf = dec.getOutputBuffer(dequeueOutputBuffer);
                                        Objects.requireNonNull(outBuf);
                                        outBuf.order(ByteOrder.nativeOrder());
                                        // Maps the buffer onto the 16 kHz timeline. For example,
                                        // 1,500,000 µs gives start 24,000. A 4096-byte stereo
                                        // buffer at 48 kHz holds 1024 frames, adding
                                        // 1024*16000/48000 = 341, so end is 24,341.
                                        long start = ((bi.presentationTimeUs * 16000) / 1000000);
                                        long end = start + (((((long) (bi.size / (integer * 2))) * 16000) / ((long) integer2)));
                                        // 2,880,000 samples at 16 kHz is 180 seconds, the same
                                        // limit the validation mode applies as 180000 ms.
                                        if (end > 2880000) {
                                            throw new IllegalStateException("video_too_long");
                                        }
                                        // Fill any gap before this buffer with silence.
                                        while (((long) totalSamples) < start) {
                                            int min = Math.min((int) (start - ((long) totalSamples)), 2048);
                                            raf.write(out, 0, min * 2);
                                            totalSamples += min;
                                        }
                                        // When end is at or before totalSamples, as with
                                        // overlapping timestamps, the array is empty and the
                                        // buffer adds nothing.
                                        byte[] data = new byte[((int) Math.max(end - ((long) totalSamples), 0L)) * 2];
                                        int dataIndex = 0;
                                        // Resample to 16 kHz and average all channels into one.
                                        while (((long) totalSamples) < end) {
                                            // Output sample k after start reads source frame
                                            // k*rate/16000, rounded down, with no filtering; at 48
                                            // kHz every third frame is used. Channel shorts are
                                            // summed as int from bi.offset and divided by the
                                            // channel count, truncating toward zero.
                                            int inputSample = (int) ((((long) totalSamples) - start) * ((long) integer2) / 16000);
                                            int avg = 0;
                                            for (int c = 0; c < integer; c++) {
                                                avg += outBuf.getShort(((inputSample * integer) + c) * 2 + bi.offset);
                                            }
                                            int sampleValue = avg / integer;
                                            // Low byte first, then high byte, giving little-endian
                                            // 16-bit samples.
                                            data[dataIndex] = (byte) (sampleValue & 255);
                                            data[dataIndex + 1] = (byte) (sampleValue >> 8);
                                            dataIndex += 2;
                                            totalSamples++;
                                        }
                                        raf.write(data);
                                    }
                                    // Flag 4 marks the last output buffer. Every dequeued buffer
                                    // is released, including ones with no data.
                                    outEOS = (bi.flags & 4) != 0;
                                    dec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                }
                            }
                            // Fewer than 16 samples (1 ms) counts as no audio, and the catch below
                            // deletes the file.
                            if (((long) totalSamples) >= 16) {
                                raf.seek(0L);
                                raf.writeBytes("RIFF");
                                int dataSize = totalSamples * 2;
                                // RandomAccessFile writes big-endian, so ints are byte-reversed to
                                // get the little-endian fields WAV needs. The RIFF size is the
                                // data size plus 36 header bytes.
                                raf.writeInt(Integer.reverseBytes(dataSize + 36));
                                raf.writeBytes("WAVEfmt ");
                                raf.writeInt(Integer.reverseBytes(16));
                                // Little-endian shorts: PCM format, one channel.
                                raf.writeShort(256);
                                raf.writeShort(256);
                                raf.writeInt(Integer.reverseBytes(16000));
                                // Byte rate is 16000 samples times 2 bytes.
                                raf.writeInt(Integer.reverseBytes(32000));
                                // Little-endian shorts: block align 2, 16 bits per sample.
                                raf.writeShort(512);
                                raf.writeShort(4096);
                                raf.writeBytes("data");
                                raf.writeInt(Integer.reverseBytes(dataSize));
                            } else {
                                throw new IllegalStateException("no_audio");
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(raf, th);
                            throw th;
                        }
                        raf.close();
                        return createTempFile.getAbsolutePath();
                    } catch (Exception e) {
                        // Any Exception deletes the temp file. In the finally, the decoder is
                        // released first, and the extractor is released even if that throws.
                        if (createTempFile != null) {
                            createTempFile.delete();
                        }
                        throw e;
                    } finally {
                        try {
                            if (dec != null) {
                                dec.release();
                            }
                        } finally {
                            ex.release();
                        }
                    }
                }
                default: {
                    // Checks that the picked video is usable and returns its uri, duration and aspect ratio.
                    Uri uri2 = this.uri;
                    ContentResolver contentResolver = activity.getContentResolver();
                    AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri2, "r");
                    if (openAssetFileDescriptor != null) {
                        try {
                            // 536870912 bytes is 512 MiB. A null descriptor or an unknown
                            // (negative) length skips this check, and the descriptor is closed on
                            // both paths.
                            if (openAssetFileDescriptor.getLength() > 536870912) {
                                throw new IllegalStateException("video_too_large");
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(openAssetFileDescriptor, th);
                            throw th;
                        }
                        openAssetFileDescriptor.close();
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(activity, uri2);
                        // A missing metadata value is null, which is not "yes", so it fails the
                        // check.
                        if (!Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO), "yes")) {
                            throw new IllegalStateException("invalid_video");
                        }
                        if (!Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO), "yes")) {
                            throw new IllegalStateException("no_audio");
                        }
                        String extractMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A missing or unparsable duration becomes 0 and is rejected as
                        // invalid_video.
                        Long duration = extractMetadata != null ? StringsKt.toLongOrNull(extractMetadata) : null;
                        long durationMs = duration != null ? duration.longValue() : 0L;
                        if (durationMs <= 0) {
                            throw new IllegalStateException("invalid_video");
                        }
                        if (durationMs > 180000) {
                            throw new IllegalStateException("video_too_long");
                        }
                        String extractMetadata2 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        Integer width = extractMetadata2 != null ? StringsKt.toIntOrNull(extractMetadata2) : null;
                        int videoWidth = width != null ? width.intValue() : 0;
                        String extractMetadata3 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        Integer height = extractMetadata3 != null ? StringsKt.toIntOrNull(extractMetadata3) : null;
                        int videoHeight = height != null ? height.intValue() : 0;
                        // Each dimension must be 1 to 3840 pixels; a missing or unparsable value
                        // becomes 0 and fails.
                        if (videoWidth < 1 || videoWidth >= 3841 || videoHeight < 1 || videoHeight >= 3841) {
                            throw new IllegalStateException("invalid_video");
                        }
                        String extractMetadata4 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        Integer rot = extractMetadata4 != null ? StringsKt.toIntOrNull(extractMetadata4) : null;
                        int rotDegrees = rot != null ? rot.intValue() : 0;
                        ContentResolver contentResolver2 = activity.getContentResolver();
                        // Flag 1 asks for persistable read access to the uri.
                        contentResolver2.takePersistableUriPermission(uri2, 1);
                        String str = uri2.toString();
                        // Aspect is width over height, swapped for 90 or 270 degree rotation. For
                        // example, 1920x1080 rotated 90 gives 1080/1920 = 0.5625.
                        Pair[] pairs = {new Pair("uri", str), new Pair("duration_ms", Long.valueOf(durationMs)), new Pair("aspect", Double.valueOf(rotDegrees % 180 == 0 ? (double) videoWidth / videoHeight : (double) videoHeight / videoWidth))};
                        // LinkedHashMap keeps the order uri, duration_ms, aspect.
                        LinkedHashMap result = new LinkedHashMap(MapsKt.mapCapacity(3));
                        for (int i3 = 0; i3 < 3; i3++) {
                            Pair pair = pairs[i3];
                            result.put(pair.getFirst(), pair.getSecond());
                        }
                        return result;
                    } finally {
                        retriever.release();
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException reach the caller as they are, without
            // wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is. The RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
