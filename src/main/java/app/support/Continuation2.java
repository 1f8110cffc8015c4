/*
 * Continuation whose then method takes an untyped result, returns an AsyncFuture and may throw.
 */
package app.support;

public interface Continuation2<T, F> {
	AsyncFuture then(Object result) throws Exception;
}
