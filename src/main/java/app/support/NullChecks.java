/*
 * Each static method passes its arguments unchanged to one inherited Intrinsics check, so callers
 * get the same behaviour and exceptions under whichever name they use.
 */
package app.support;

/** The same Kotlin checks as {@link Intrinsics}, under the names other compiled callers use. */
public final class NullChecks extends Intrinsics {
    /**
     * Private, because the class offers only static methods and no instances.
     */
    private NullChecks() {
    }

    public static boolean equalsNullable(Object first, Object second) {
        // Unlike the other methods here, this one returns a result and never throws; areEqual
        // counts two nulls as equal.
        return areEqual(first, second);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Makes the same call as checkExpressionNotNull, so the two names can be used interchangeably.
     */
    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireNonNullValue(Object value) {
        checkNotNull(value);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
