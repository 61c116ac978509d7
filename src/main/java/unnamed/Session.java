/*
 * Appends every dispatched action to a public list, keeping order and duplicates; nothing here
 * removes any.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the actions dispatched to it, in order.
 */
public final class Session {
    public final List<Action> actions = new ArrayList<>();

    public void dispatch(Action action) {
        this.actions.add(action);
    }
}
