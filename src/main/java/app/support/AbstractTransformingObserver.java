package app.support;

/**
 * Observable of {@code R} that also observes values of {@code T}.
 * @param <T> Observed type
 * @param <R> Emitted type
 */
public abstract class AbstractTransformingObserver<T,R> extends ObservableBase<R> implements ItemObserver<T> {
    /**
     * Passes the emitter to ObservableBase; subclasses handle incoming T values.
     */
    public AbstractTransformingObserver(ObservableBase.Emitter<R> observer) {
        super(observer);
    }
}
