/*
 * Something a Pipeline holds; start() reports failure with a checked PipelineException.
 */
package unnamed;

public interface Worker {
    void start() throws PipelineException;
}
