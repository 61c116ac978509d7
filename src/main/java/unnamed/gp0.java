package unnamed;

/**
 * A track output.
 */
public interface gp0 {
}
