/*
 * Represents a top-up operation in one of three outcomes: a failure holding its Throwable, a
 * shared Empty instance, or a success holding a value.
 */
package com.telvazo.android.data.repo.topuptoken.repo;

public abstract class TopUpTokenResult {

    public static final class Failure extends TopUpTokenResult {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            this.throwable = throwable;
        }
    }

    public static final class Empty extends TopUpTokenResult {
        public static final Empty INSTANCE = new Empty();
    }

    /**
     * Only this subclass is generic, so callers cast value to the type they expect.
     */
    public static final class Success<T> extends TopUpTokenResult {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }
}
