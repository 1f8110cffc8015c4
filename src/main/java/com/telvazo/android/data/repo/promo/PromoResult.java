/*
 * Result of a promo redemption: Success carries the number of days added and Failure carries the
 * exception. Each subclass defines value equality over its single field.
 */
package com.telvazo.android.data.repo.promo;

import app.support.Intrinsics;

public abstract class PromoResult {

    // Classes
    public static final class Success extends PromoResult {

        public final int daysAdded;

        public Success(int daysAdded) {
            this.daysAdded = daysAdded;
        }

        @Override
        public final String toString() {
            return "Success(daysAdded=" + this.daysAdded + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof Success)) {
                return false;
            } else {
                Success that = (Success)other;
                return this.daysAdded == that.daysAdded;
            }
        }

        @Override
        public final int hashCode() {
            // The day count is itself the hash, which stays consistent with equals comparing only
            // that count; for example, Success(3) hashes to 3.
            return this.daysAdded;
        }

    }

    public static final class Failure extends PromoResult {

        public final Throwable throwable;

        public Failure(RuntimeException throwable) {
            this.throwable = throwable;
        }

        @Override
        public final String toString() {
            return "Failed(throwable=" + this.throwable + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof Failure)) {
                return false;
            } else {
                Failure that = (Failure)other;
                // Throwable does not override equals, so unless a subclass does, two Failures are
                // equal only when they wrap the same exception instance.
                if(!Intrinsics.areEqual(this.throwable, that.throwable)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public final int hashCode() {
            return this.throwable.hashCode();
        }

    }

}
