/*
 * Exposes a primary state, a secondary state and a ClassInfo config.
 */
package app.support;

public interface SessionSource
extends Annotated {
    public TypeBase getPrimaryState();

    public TypeBase getSecondaryState();

    public ClassInfo getConfig();
}
