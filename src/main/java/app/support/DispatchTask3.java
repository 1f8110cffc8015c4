/*
 * Runnable that, when run, has the owner's dispatcher dispatch the stored key, listener and marker
 * at the next position, index plus one.
 */
package app.support;

public final class DispatchTask3 implements Runnable {
    public final DispatchOwner owner;
    public final CacheKey2 key;
    public final int index;
    public final DispatchState.Listener listener;
    public final Marker12 marker;

    public DispatchTask3(DispatchOwner owner, CacheKey2 key, int index, DispatchState.Listener listener, Marker12 marker) {
        this.owner = owner;
        this.key = key;
        this.index = index;
        this.listener = listener;
        this.marker = marker;
    }

    @Override
    public final void run() {
        this.owner.dispatcher.dispatch(this.key, this.index + 1, this.listener, this.marker);
    }
}
