package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.container.Mp4OrientationData;

public final class o7 {
    private o7() {
    }

    /**
     * Whether the output keeps this sample kind. Only the orientation, Mp4OrientationData, is kept.
     */
    public static boolean g0(Metadata.Entry sample) {
        return sample instanceof Mp4OrientationData;
    }
}
