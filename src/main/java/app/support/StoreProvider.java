/*
 * Returns a store object for a string key through its one method.
 */
package app.support;

public interface StoreProvider {
    androidx.lifecycle.x getStore(String str);
}
