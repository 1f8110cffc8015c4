/*
 * Keeps one value from the subclass's compute and returns it from both value and call.
 */
package app.support;

import java.util.concurrent.Executor;

public abstract class LazyAsyncValue<E> implements ValueCallable<E> {
  public boolean initialized;
  public final Executor executor;
  public E cached;

  public LazyAsyncValue(Executor executor) {
    this.executor = executor;
  }

  // Computes the value on first access and caches it.
  @Override
  public final synchronized E value() {
    if (!this.initialized) {
      // The flag is set before compute runs, so if compute throws, later calls return null instead
      // of retrying.
      this.initialized = true;
      this.cached = (E) compute();
    }
    return this.cached;
  }

  @Override
  public final E call() throws Exception {
    return value();
  }

  public abstract Integer compute();
}
