/*
 * Combines WorkQuery with AutoCloseable and narrows close so that it throws no checked exception.
 */
package app.support;

public interface ResourceSource<T, R> extends WorkQuery<T>, AutoCloseable {
   @Override
   void close();
}
