/*
 * A no-argument callback with no result, the resume member of a ListenerGroup.
 */
package unnamed;

public interface ResumeListener {
    void handle();
}
