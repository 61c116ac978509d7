/*
 * Wraps one Action in a no-argument Kotlin lambda that passes it to the holder's session through
 * dispatch and returns Unit. The session is read from the holder when invoked, not when the task
 * is built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchTask extends Lambda implements Function0 {
    public final Action action;
    public final OwnerHolder owner;

    public DispatchTask(OwnerHolder ownerHolder, Action action) {
        super(0);
        this.owner = ownerHolder;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.owner.session.dispatch(this.action);
        return Unit.INSTANCE;
    }
}
