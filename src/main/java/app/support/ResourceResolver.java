/*
 * Looks up a name or string by integer id, or tests whether it exists.
 */
package app.support;

public interface ResourceResolver {
    String getResourceName(int i);

    String getString(int i);

    boolean hasResource(int i);
}
