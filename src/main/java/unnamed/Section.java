/*
 * A plain holder with two public mutable booleans and no methods.
 */
package unnamed;

public final class Section {
    public boolean a;
    public boolean b;
}
