/*
 * Extends ScopeHolder with a single getScope method returning a KotlinTypeBase.
 */
package app.support;

public interface ScopedProvider extends ScopeHolder {
    KotlinTypeBase getScope();
}
