package app.support;

/** Starts and closes the StringBuilders of the generated toString and log texts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder withPrefix(String text) {
        return new StringBuilder(text);
    }

    /** Appends value and then end, and returns the whole text. */
    public static String finish(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return finish(builder, value, end);
    }
}
