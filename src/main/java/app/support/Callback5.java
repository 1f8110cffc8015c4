/*
 * Single no-argument event callback, with NONE as a shared do-nothing instance.
 */
package app.support;

public interface Callback5 {
  void onEvent();

  NoOpCallback NONE = new NoOpCallback();
}
