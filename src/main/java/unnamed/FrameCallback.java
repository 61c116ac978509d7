package unnamed;

/**
 * Callback that receives a Frame together with an int value.
 */
public interface FrameCallback {
    void onFrame(Frame frame, int value);
}
