/*
 * Callback whose onEvent does nothing and whose text form is NO_SOURCE.
 */
package app.support;

public final class NoOpCallback implements Callback5 {

  @Override
  public void onEvent() {}

  @Override
  public String toString() {
    return "NO_SOURCE";
  }
}
