/*
 * Reads a whole WAV file into memory and checks its fixed 44-byte header for the one accepted
 * format. It then copies the data chunk out as 16-bit little-endian samples and returns them in a
 * DecodeResult with the caller's code. Read failures surface as UncheckedIOException and format
 * mismatches as IllegalStateException.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the 16 kHz mono 16-bit PCM WAV files that AudioExtractTask writes.
 */
public final class AudioDecoder {
    private AudioDecoder() {
    }

    /**
     * The samples of the WAV at path, with code. Any other file throws.
     */
    public static DecodeResult decode(String path, Context context, DecodeOptions options, int code) {
        ByteBuffer wav;
        try {
            // Little-endian order makes getInt and getShort match the byte order that WAV headers
            // and samples use.
            wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The 44-byte header: RIFF, WAVE, fmt with PCM (1), one channel, 16000 Hz and 16 bits, then data.
        if (wav.limit() < 44 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157 || wav.getInt(12) != 0x20746d66
                || wav.getShort(20) != 1 || wav.getShort(22) != 1 || wav.getInt(24) != 16000 || wav.getShort(34) != 16
                || wav.getInt(36) != 0x61746164 || wav.getInt(40) < 0 || wav.getInt(40) > wav.limit() - 44) {
            throw new IllegalStateException("not a 16 kHz mono 16-bit WAV: " + path);
        }
        // The data length at offset 40 was checked to fit after the header, so the copy can't
        // overrun; an odd length drops its last byte, e.g. 3201 gives 1600 samples.
        short[] samples = new short[wav.getInt(40) / 2];
        // asShortBuffer starts at the current position, so moving to 44 leaves the header out, and
        // the view keeps little-endian order.
        wav.position(44);
        wav.asShortBuffer().get(samples);
        return new DecodeResult(code, samples);
    }
}
