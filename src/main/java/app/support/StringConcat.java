package app.support;

/** Joins a text and a value's string form, as the compiled string templates do. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String of(String text, Object value) {
        return text + value;
    }
}
