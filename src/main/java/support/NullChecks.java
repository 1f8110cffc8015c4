package support;

/** The same Kotlin checks as {@link app.support.Intrinsics}, under the name the player and cast classes use. */
public final class NullChecks extends app.support.Intrinsics {
    private NullChecks() {
    }
}
