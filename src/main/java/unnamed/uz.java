package unnamed;

/**
 * Base of a function object taking arity arguments.
 */
public abstract class uz {
    final int arity;

    public uz(int arity) {
        this.arity = arity;
    }
}
