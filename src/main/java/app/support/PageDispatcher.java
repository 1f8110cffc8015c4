/*
 * Declares how paging loads are dispatched and how a page state's result is set.
 */
package app.support;

import androidx.paging.LoadType;

public interface PageDispatcher<Key, Value> {
    void dispatchLoad(LoadType loadType, PageState<Key, Value> pageState);

    void setResult(PageState<Key, Value> pageState);
}
