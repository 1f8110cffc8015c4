package app.support;

/** The same Kotlin checks as {@link Intrinsics}, under the name other compiled callers use. */
public final class ValueChecks extends Intrinsics {
    private ValueChecks() {
    }
}
