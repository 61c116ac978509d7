package unnamed;

/**
 * Stand-in for Flutter's engine: a semantics node, b_2 its id.
 */
public final class h1 {
    public int b_2;
}
