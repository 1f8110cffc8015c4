/*
 * Runnable that, when run, fills the given cache's a with null while synchronized on the cache
 * object, so code locking the same cache never sees a partial clear.
 */
package app.support;

import com.airbnb.epoxy.paging3.PagedDataModelCache;

import java.util.Collections;

public final class CacheClearTask implements Runnable {
  public final PagedDataModelCache cache;

  public CacheClearTask(PagedDataModelCache cache) {
    this.cache = cache;
  }

  @Override
  public final void run() {
    PagedDataModelCache cache = this.cache;
    synchronized (cache) {
      Collections.fill(cache.a, null);
    }
  }
}
