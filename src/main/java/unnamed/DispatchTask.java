package unnamed;

public final class DispatchTask extends uz implements ut {
    public final Action action;
    public final OwnerHolder owner;

    public DispatchTask(OwnerHolder ownerHolder, Action action) {
        super(0);
        this.owner = ownerHolder;
        this.action = action;
    }

    @Override
    public final Object h() {
        ((Session) this.owner.i).a(this.action);
        return uq0.a;
    }
}
