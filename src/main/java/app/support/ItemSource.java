/*
 * Exposes a list of Keyframe2 keys, a static flag and a backing Store.
 */
package app.support;

import java.util.List;

public interface ItemSource<K, A> {
  List<Keyframe2<K>> getItemKeys();

  boolean isStatic();

  Store<K, A> getStore();
}
