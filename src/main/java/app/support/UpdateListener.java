/*
 * Callback with a single no-argument method, onUpdate, that returns nothing.
 */
package app.support;

public interface UpdateListener {
  void onUpdate();
}
