/*
 * A no-argument callback with no result, the start member of a ListenerGroup.
 */
package unnamed;

public interface StartListener {
    void handle();
}
