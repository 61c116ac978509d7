package unnamed;

/**
 * A metadata entry written to a muxer.
 */
public interface Sample {
}
