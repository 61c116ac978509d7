package unnamed;

/**
 * Stand-in for Flutter's engine: the semantics of view, which it redraws.
 */
public final class Semantics {
    public final FrameView view;

    public Semantics(FrameView view) {
        this.view = view;
    }
}
