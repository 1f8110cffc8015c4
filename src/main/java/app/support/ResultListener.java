/*
 * Two-way outcome callback, onSuccess or onFailure, neither carrying any data.
 */
package app.support;

public interface ResultListener {
  void onSuccess();

  void onFailure();
}
