/*
 * Coroutine-based data source that exposes its data as a flow and updates it through a suspending
 * function that maps the current value to a new one.
 */
package app.support;

import kotlin.coroutines.Continuation;

public
interface MutableDataSource<T> {

    public abstract Object updateWith(Function2<? super T, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuationCallback);
    public abstract Flow3<T> getData();

}
