/*
 * Holds no state; toString always reports token registration as disabled.
 */
package app.support;

public final class RegistrationConfig {
    @Override
    public final String toString() {
        return "(isTokenRegistrationEnabled=false)";
    }

    public RegistrationConfig() {
    }
}
