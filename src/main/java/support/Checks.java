package support;

/** The same Kotlin checks as {@link app.support.Intrinsics}, under the name the socket models use. */
public final class Checks extends app.support.Intrinsics {
    private Checks() {
    }
}
