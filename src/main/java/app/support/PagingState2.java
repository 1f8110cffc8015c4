/*
 * Paging states: Idle is one shared stateless instance, and PagingError carries a list of errors
 * and is compared and hashed by that list's value.
 */
package app.support;

import com.telvazo.android.data.models.network.Errors;

import java.util.List;

public abstract class PagingState2 {

    public static final class Idle extends PagingState2 {
        /**
         * Idle does not override equals, so a state matches it only by being this same instance.
         */
        public static final Idle instance = new Idle();
    }

    public static final class PagingError extends PagingState2 {
        public final List<Errors> errors;

        public PagingError(List<Errors> list) {
            this.errors = list;
        }

        @Override
        public final String toString() {
            return RequiredParams.finish(AppUtils2.startStringBuilder("PagingError(error="), this.errors, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagingError)) {
                return false;
            }
            PagingError pagingError = (PagingError) obj;
            // Two PagingErrors built from separate but equal lists count as equal.
            if (!RuntimeChecks.areEqual(this.errors, pagingError.errors)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on the list directly, so a null errors list throws
            // NullPointerException here.
            return this.errors.hashCode();
        }
    }
}
