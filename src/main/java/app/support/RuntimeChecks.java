/*
 * Static aliases that forward to Intrinsics' null and lateinit checks; each throws exactly as the
 * inherited method it calls.
 */
package app.support;

/** The same Kotlin checks as {@link Intrinsics}, under the names other compiled callers use. */
public final class RuntimeChecks extends Intrinsics {
    /**
     * The private constructor means only the static methods are used.
     */
    private RuntimeChecks() {
    }

    public static void requireExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void requireParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * This is the same call as throwUninitialized: two names for one check.
     */
    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
