/*
 * Two-case result for profile work: Failure carries the exception raised and Success carries a
 * Unit value.
 */
package com.telvazo.android.presentation.editprofile;

import kotlin.Unit;

public abstract class ProfileResult<T> {

    public static final class Failure<T> extends ProfileResult<T> {
        public final Throwable error;

        /**
         * The field is typed Throwable, but the constructor accepts only an Exception.
         */
        public Failure(Exception error) {
            this.error = error;
        }
    }

    public static final class Success<T> extends ProfileResult<T> {
        public final T value;

        /**
         * Only Unit can be stored, cast unchecked to T.
         */
        public Success(Unit value) {
            this.value = (T) value;
        }
    }
}
