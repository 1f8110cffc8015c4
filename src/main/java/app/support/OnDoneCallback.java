/*
 * A single-method callback interface that takes no arguments and returns nothing.
 */
package app.support;

public interface OnDoneCallback {
  public void execute();
}
