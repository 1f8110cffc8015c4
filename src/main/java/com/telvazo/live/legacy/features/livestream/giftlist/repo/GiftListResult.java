package com.telvazo.live.legacy.features.livestream.giftlist.repo;

/**
 * Result states for loading the gift list.
 */
public abstract class GiftListResult {

    /**
     * Success state which holds the loaded data in {@link #value}.
     */
    public static final class Success<T> extends GiftListResult {
        /**
         * Not null-checked, so a Success may hold null.
         */
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    /**
     * Failure state which holds the error in {@link #exception}.
     */
    public static final class Failure extends GiftListResult {
        public final Throwable exception;

        /**
         * Not null-checked either.
         */
        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Loading state, shared through the singleton {@link #instance}.
     */
    public static final class Loading extends GiftListResult {
        /**
         * Loading carries no data, so this one instance serves every use.
         */
        public static final Loading instance = new Loading();
    }
}
