package app.support;

/** The same Kotlin checks as {@link Intrinsics}, under the name the app.support tasks use. */
public final class Checks extends Intrinsics {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
