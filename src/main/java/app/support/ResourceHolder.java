/*
 * Three-call contract, acquire, cleanUp and release, each returning Object.
 */
package app.support;

public interface ResourceHolder<T> {
    Object acquire();

    Object cleanUp();

    Object release();
}
