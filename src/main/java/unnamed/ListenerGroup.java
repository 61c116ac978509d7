/*
 * Bundles four listeners into one immutable object. The constructor takes their typed interfaces,
 * but the fields are stored as Object, so readers must cast back to StartListener, StopListener,
 * PauseListener or ResumeListener before calling handle().
 */
package unnamed;

/**
 * The listeners MessageHandler kind 1 calls: a StartListener, StopListener, PauseListener and
 * ResumeListener.
 */
public final class ListenerGroup {
    public final Object start;
    public final Object stop;
    public final Object pause;
    public final Object resume;

    public ListenerGroup(StartListener start, StopListener stop, PauseListener pause, ResumeListener resume) {
        this.start = start;
        this.stop = stop;
        this.pause = pause;
        this.resume = resume;
    }
}
