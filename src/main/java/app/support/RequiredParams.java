package app.support;

/** Kotlin's parameter checks and data-class toString endings, as the compiled models call them. */
public final class RequiredParams {
    private RequiredParams() {
    }

    /** Throws for the first of the three values that is null, naming its parameter. */
    public static void checkNotNullParameters(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    public static void checkNotNull(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        checkNotNullParameters(first, firstName, second, secondName, third, thirdName);
    }

    /** Appends the last value and the closing character, and returns the built string. */
    public static String appendClosing(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char closing) {
        return appendClosing(sb, value, closing);
    }
}
