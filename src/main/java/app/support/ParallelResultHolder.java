/*
 * Holds a coroutine context, an index starting at 0, and two arrays of i slots: one for values and
 * one for ThreadStateElement entries. A negative i throws when the arrays are allocated.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public final class ParallelResultHolder {

  public int index;

  public final Object[] values;

  public final CoroutineContext context;

  public final ThreadStateElement<Object>[] serializers;

  public ParallelResultHolder(CoroutineContext context, int i) {
    super();
    this.context = context;
    this.values = new Object[i];
    this.serializers = new ThreadStateElement[i];
  }
}
