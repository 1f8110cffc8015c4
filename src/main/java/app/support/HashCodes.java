package app.support;

/** The hash steps of Kotlin data classes and Epoxy models, as the compiled models call them. */
public final class HashCodes {
    private HashCodes() {
    }

    /** (hash + the value's hash, 0 for null) * multiplier. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value != null ? value.hashCode() : 0)) * multiplier;
    }

    /** Folds four field hashes into base: each step is result * multiplier + value; the last multiplier comes after. */
    public static int combine(int base, int m1, int v1, int m2, int v2, int m3, int v3, int m4, int v4, int last) {
        return ((((base * m1 + v1) * m2 + v2) * m3 + v3) * m4 + v4) * last;
    }
}
