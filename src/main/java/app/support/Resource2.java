package app.support;

/**
 * A stored value as its repository reports it: loaded from the local store, updated from the
 * server, or failed with the error that stopped it.
 */
public abstract class Resource2<T> {
    public static final class Loaded<T> extends Resource2<T> {
        public final T value;

        public Loaded(T value) {
            this.value = value;
        }
    }

    public static final class Updated<T> extends Resource2<T> {
        public final T value;

        public Updated(T value) {
            this.value = value;
        }
    }

    public static final class Failed extends Resource2<Object> {
        public final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }
    }
}
