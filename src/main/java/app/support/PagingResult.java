/*
 * Small closed set of paging outcomes: a single shared Empty instance and a PagingError carrying
 * an ApiError. PagingError compares and hashes by its wrapped error, so two errors wrapping equal
 * ApiErrors are equal. Empty has no state and is compared by identity through its singleton.
 */
package app.support;

public abstract class PagingResult {

    public static final class Empty extends PagingResult {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class PagingError extends PagingResult {
        public final ApiError error;

        public PagingError(final ApiError error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            final StringBuilder startStringBuilder = AppUtils2.startStringBuilder("PagingError(error=");
            startStringBuilder.append(this.error);
            startStringBuilder.append(')');
            return startStringBuilder.toString();
        }

        @Override
        public final boolean equals(final Object o) {
            // areEqual treats two nulls as equal and does not throw when only one side is null.
            return this == o || (o instanceof PagingError && Intrinsics.areEqual(this.error, ((PagingError)o).error));
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }
    }
}
