/*
 * One unit of work a Pipeline drains in order; it may fail with a checked PipelineException.
 */
package unnamed;

public interface Job {
    void run() throws PipelineException;
}
