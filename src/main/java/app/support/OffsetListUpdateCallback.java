/*
 * Forwards list-change notifications to another callback after adding a fixed offset to each
 * position; counts and payloads pass through unchanged. With offset 2, onInserted(0, 3) arrives as
 * onInserted(2, 3).
 */
package app.support;

public final class OffsetListUpdateCallback implements GiftListCallbacks {

    public final GiftListCallbacks callback;

    public final int offset;

    public OffsetListUpdateCallback(int offset, GiftListCallbacks callback) {
        KotlinChecks.checkNotNull(callback, "callback");
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final void onInserted(int position, int count) {
        this.callback.onInserted(position + this.offset, count);
    }

    @Override
    public final void onRemoved(int position, int count) {
        this.callback.onRemoved(position + this.offset, count);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        this.callback.onChanged(position + this.offset, count, payload);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move are shifted: with offset 3, onMoved(0, 2) arrives as onMoved(3, 5).
        this.callback.onMoved(fromPosition + this.offset, toPosition + this.offset);
    }
}
