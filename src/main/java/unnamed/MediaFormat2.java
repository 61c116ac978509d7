package unnamed;

/**
 * A track format: MIME type n and rotation z in degrees.
 */
public final class MediaFormat2 {
    public final String n;
    public final int z;

    public MediaFormat2(String mimeType, int rotationDegrees) {
        this.n = mimeType;
        this.z = rotationDegrees;
    }
}
