/*
 * Combines a coroutine scope with an item channel of E.
 */
package app.support;

public interface ObservableItems<E> extends CoroutineScope, ItemChannel<E> {}
