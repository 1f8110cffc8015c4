/*
 * Returns a Strategy for the given integer id; the mapping is left to implementations.
 */
package app.support;

public interface RendererProvider {
    public Strategy getRenderer(int id);
}
