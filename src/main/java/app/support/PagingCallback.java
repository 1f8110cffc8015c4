/*
 * Callback subclass whose constructor takes an adapter and stores nothing.
 */
package app.support;

public final class PagingCallback extends PagingCallbacks.Callback {

    public PagingCallback(final androidx.paging.a_2 pagingAdapter) {

    }
}
