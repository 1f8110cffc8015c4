/*
 * Single-method callback run through perform, taking no arguments and returning nothing.
 */
package app.support;

public interface Action5 {
  void perform();
}
