/*
 * A no-argument callback with no result, the pause member of a ListenerGroup.
 */
package unnamed;

public interface PauseListener {
    void handle();
}
