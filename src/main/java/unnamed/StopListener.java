/*
 * A no-argument callback with no result, the stop member of a ListenerGroup.
 */
package unnamed;

public interface StopListener {
    void handle();
}
