/*
 * Gathers static null checks, equality and string helpers, several of them under more than one
 * name. The null checks and the uninitialized-property throw go straight to
 * kotlin.jvm.internal.Intrinsics, so they fail as Kotlin's own checks do. Every other check method
 * is an alias that funnels into checkNotNullParameter or checkNotNullExpressionValue. Equality,
 * comparison and concatenation are computed here.
 */
package app.support;

/**
 * Kotlin null and equality checks under Kotlin's names; the null checks hand on to
 * kotlin.jvm.internal.Intrinsics.
 */
public class Intrinsics {
    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first argument's equals decides. So areEqual(null,
        // null) is true and areEqual("a", null) is false.
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int thisVal, int anotherVal) {
        // Negative, zero or positive by the sign of the difference: compare(3, 5) is negative,
        // without the overflow a plain subtraction could give.
        return Integer.compare(thisVal, anotherVal);
    }

    public static String stringPlus(String prefix, Object value) {
        // Java concatenation writes a null value as the text "null", so stringPlus("id=", null)
        // gives "id=null".
        return prefix + value;
    }

    /**
     * This method and the next two behave exactly like checkNotNullParameter.
     */
    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    /**
     * This method and the next two behave exactly like checkNotNullExpressionValue.
     */
    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Returns prefix followed by value (note the order of the arguments). */
    public static String join(Object value, String prefix) {
        // join(5, "n=") passes the prefix first to stringPlus and gives "n=5".
        return stringPlus(prefix, value);
    }
}
