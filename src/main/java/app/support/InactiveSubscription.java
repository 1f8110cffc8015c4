/*
 * Incomplete state that is never active and exposes only the handler list it was built with.
 * toString keeps the default Object form.
 */
package app.support;

public final class InactiveSubscription implements IncompleteState {
    public final HandlerList source;

    public InactiveSubscription(HandlerList source) {
        this.source = source;
    }

    @Override
    public final HandlerList getList() {
        return this.source;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
