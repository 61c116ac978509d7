package unnamed;

/**
 * A function of no arguments.
 */
public interface ut {
    Object h();
}
