/*
 * LiveData observer that posts each incoming value to a task runner. There it is mapped, then
 * published to the target only when the result differs from the last published one. Mapping,
 * comparison and publishing all run while holding the shared lock, so tasks run on different
 * threads cannot interleave updates to lastValue.
 */
package app.support;

import androidx.lifecycle.Observer;

public final class MappedLiveDataObserver implements Observer<Object> {
    public final AppMarker source;
    public final Object lock;
    public final MutableValue target;
    public final Converter3 mapper;
    /**
     * Null means nothing published yet; it becomes null again when a null result follows a
     * non-null one.
     */
    public Object lastValue;

    public MappedLiveDataObserver(AppMarker source, Object lock, ValueMapper mapper, MutableValue target) {
        this.source = source;
        this.lock = lock;
        this.mapper = mapper;
        this.target = target;
        this.lastValue = null;
    }

    @Override
    public final void onChanged(final Object value) {
        AppMarker appMarker = this.source;
        // The work is posted, not done inline, so the mapper runs on the runner's thread; the
        // source must be a TaskRunnerImpl or the cast throws.
        Runnable task = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (MappedLiveDataObserver.this.lock) {
                    Object mapped = MappedLiveDataObserver.this.mapper.apply(value);
                    Object previous = MappedLiveDataObserver.this.lastValue;
                    // For mapped results 1, 1, null, null, 2 the target gets 1, null, 2. The
                    // second 1 equals the last value, and the second null is skipped because
                    // lastValue is already null.
                    if (previous == null && mapped != null) {
                        MappedLiveDataObserver mappedLiveDataObserver = MappedLiveDataObserver.this;
                        mappedLiveDataObserver.lastValue = mapped;
                        mappedLiveDataObserver.target.publish(mapped);
                    } else if (previous != null && !previous.equals(mapped)) {
                        MappedLiveDataObserver mappedLiveDataObserver2 = MappedLiveDataObserver.this;
                        mappedLiveDataObserver2.lastValue = mapped;
                        mappedLiveDataObserver2.target.publish(mapped);
                    }
                }
            }
        };
        ((TaskRunnerImpl) appMarker).execute(task);
    }
}
