package app.support;

/** Null checks of several constructor parameters at once, given as value, name pairs. */
public final class ParameterChecks {
    private ParameterChecks() {
    }

    /** Throws NullPointerException naming the first parameter whose value is null. */
    public static void checkNotNull(Object... valuesAndNames) {
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            Intrinsics.checkNotNullParameter(valuesAndNames[i], String.valueOf(valuesAndNames[i + 1]));
        }
    }

    public static void checkNotNullParameters(Object... valuesAndNames) {
        checkNotNull(valuesAndNames);
    }
}
