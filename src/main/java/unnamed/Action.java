package unnamed;

/**
 * An action dispatched to a Session.
 */
public class Action {
}
