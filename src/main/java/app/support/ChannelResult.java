/*
 * Holds the outcome of a channel operation as a single value. FAILED is a shared marker, and
 * Closed is a failure that carries its exception. toString prints a Closed value as
 * "Closed(exception)" and anything else, a plain Failed included, as "Value(x)". equals and
 * hashCode delegate to the wrapped value, with a null value hashing to 0.
 */
package app.support;

public final class ChannelResult<T> {
    public static final Failed FAILED = new Failed();

    public final Object value;

    public static class Failed {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    public static final class Closed extends Failed {

        /**
         * May be null; hashCode then gives 0, and two Closed instances with null exceptions
         * compare equal.
         */
        public final Throwable exception;

        public Closed(Throwable exception) {
            super();
            this.exception = exception;
        }

        @Override
        public final int hashCode() {
            Throwable th = this.exception;
            return th != null ? th.hashCode() : 0;
        }

        @Override
        public final String toString() {
            StringBuilder u = AppUtils2.startStringBuilder("Closed(");
            u.append(this.exception);
            u.append(')');
            return u.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            // Equality depends only on the exception, so separate Closed instances with equal
            // exceptions are interchangeable as keys.
            return (obj instanceof Closed) && Intrinsics.areEqual((Object) this.exception, (Object) ((Closed) obj).exception);
        }
    }

    public ChannelResult(Object value) {
        this.value = value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Closed) {
            return ((Closed) obj).toString();
        }
        return "Value(" + obj + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ChannelResult) && Intrinsics.areEqual(this.value, ((ChannelResult) obj).value);
    }
}
