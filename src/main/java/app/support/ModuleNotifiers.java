/*
 * Shares one TypeVisitor constant named InvalidModuleNotifier, built with 1.
 */
package app.support;

public final class ModuleNotifiers {
  public static final TypeVisitor INVALID_MODULE = new TypeVisitor("InvalidModuleNotifier", 1);

}
