/*
 * Filters metadata entries for the muxer by type alone: an instanceof test, so null and every
 * other Entry type answer false.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.container.Mp4OrientationData;

public final class MuxerUtil {
    private MuxerUtil() {
    }

    /**
     * Whether the output keeps this sample kind. Only the orientation, Mp4OrientationData, is kept.
     */
    public static boolean isMetadataSupported(Metadata.Entry sample) {
        return sample instanceof Mp4OrientationData;
    }
}
