/*
 * Collects static helpers that each end in one of three places. The null-check methods each pass
 * their array unchanged to StringFormats.checkNotNull, the closing-append methods each call
 * finish, and wrap and concat join strings directly. The private constructor keeps the class from
 * being instantiated.
 */
package app.support;

/**
 * Null checks over (value, name) pairs, as in {@link StringFormats#checkNotNull}, and the closing
 * appends of generated toString texts, under the names other compiled callers use.
 */
public final class RequiredParams {
    private RequiredParams() {
    }

    public static void checkNotNull(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void checkNotNullParameters(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void checkParametersNotNull(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void checkPairs(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void requireAll(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void requireEachPair(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void requireNonNullPairs(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void requireNonNullParams(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    public static void requirePairs(Object... valuesAndNames) {
        StringFormats.checkNotNull(valuesAndNames);
    }

    /** Appends value and then end, and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, char end) {
        // The builder is changed in place, so the caller's builder also holds the appended text.
        // For example, a builder holding Item(id= with value 7 and end ')' returns Item(id=7).
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Gives the same result as finish, including the change to the passed builder.
     */
    public static String appendClosing(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    public static String closeWith(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    public static String finishString(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }

    /**
     * This is plain concatenation, so a null value becomes the text null. For example, wrap of
     * "(", null and ')' gives (null).
     */
    public static String wrap(String prefix, String value, char end) {
        return prefix + value + end;
    }

    /**
     * The same rule holds for any value: concat of "id=" and 5 gives id=5, and of "id=" and null
     * gives id=null.
     */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
