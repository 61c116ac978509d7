package device;

import android.media.MediaCodec;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's codec: Robolectric's shadow leaves getOutputFormat(int index) native
 * (NullPointerException); this answers it with the codec's current output format, as a device does.
 */
@Implements(MediaCodec.class)
public class OutputFormatCodec extends ShadowMediaCodec {
    @Implementation
    protected Map<String, Object> getOutputFormatNative(int index) {
        // index is ignored here; a device returns the format of that specific output buffer.
        return ReflectionHelpers.getField(getOutputFormat(), "mMap");
    }
}
