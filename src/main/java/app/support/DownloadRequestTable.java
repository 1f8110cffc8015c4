/*
 * Entity attribute named "downloadRequests" whose elements are DownloadRequest objects; its
 * initializer is a CollectionInstantiator.
 */
package app.support;

import com.brightcove.player.store.DownloadRequest;

import java.util.Set;

public final class DownloadRequestTable<T, S extends Set<E>, E> extends EntityAttribute<Object, Object> {
   public DownloadRequestTable(Class type) {
      super(type, "downloadRequests");
      super.elementClass = DownloadRequest.class;
      super.initializer = new CollectionInstantiator<>();
   }
}
