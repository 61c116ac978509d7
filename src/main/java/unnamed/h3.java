package unnamed;

public final class h3 {
}
