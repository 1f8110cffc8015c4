/*
 * A callback that receives one result wrapped as an EntityType.
 */
package app.support;

public interface ResultCallback3<T> {
    void onResult(final EntityType<T> entityType);
}
