/*
 * Provider that creates a new SubcomponentBuilder, inner to the held AppComponent, on each get
 * call.
 */
package app.support;

import javax.inject.Provider;

public final class ModuleFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public ModuleFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return module.new SubcomponentBuilder();
  }
}
