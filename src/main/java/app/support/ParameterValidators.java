package app.support;

/** The same Kotlin checks as {@link Intrinsics}, under the names other compiled callers use. */
public final class ParameterValidators extends Intrinsics {
    private ParameterValidators() {
    }

    public static void require(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }
}
