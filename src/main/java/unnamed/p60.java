package unnamed;

/**
 * The video's orientation in degrees. Equal rotations are the same sample.
 */
public final class p60 implements Sample {
    public final int rotation;

    public p60(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p60 && ((p60) other).rotation == this.rotation;
    }

    @Override
    public int hashCode() {
        return this.rotation;
    }
}
