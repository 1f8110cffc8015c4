/*
 * Interface with a single no-argument method, release.
 */
package app.support;

public interface Releasable {
    void release();
}
