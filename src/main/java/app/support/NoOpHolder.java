/*
 * Exposes one shared instance through INSTANCE and adds nothing to HolderBase.
 */
package app.support;

public final class NoOpHolder extends HolderBase {
  public static final NoOpHolder INSTANCE = new NoOpHolder();

}
