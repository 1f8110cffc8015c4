/*
 * A SharedFlow that is also its own FlowCollector. It adds subscription count, non-suspending
 * tryEmit and a replay cache reset.
 */
package app.support;

public interface ObservableStateFlow<T> extends SharedFlow<T>, FlowCollector<T> {
  ReplayIntFlow getSubscriptionCount();

  @Override
  Object emit(T value, Continuation<? super Unit> continuation);

  boolean tryEmit(T value);

  void resetReplayCache();
}
