/*
 * Only the static wrap() builds one, and only around a RuntimeException, which becomes its cause.
 */
package unnamed;

/**
 * A failure of a Pipeline's worker or job.
 */
public final class PipelineException extends Exception {
    private PipelineException(Throwable cause) {
        super(cause);
    }

    public static PipelineException wrap(RuntimeException cause) {
        return new PipelineException(cause);
    }
}
