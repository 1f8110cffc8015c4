/*
 * Generic interface exposing a coroutine context and a resumeWith method that takes an untyped
 * result.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public interface ScopeParent<T> {
  public CoroutineContext getContext();

  public void resumeWith(Object result);

}
