/*
 * Provider that creates a new ChildBuilder, inner to the held HomeSubcomponent, on each get call,
 * so callers never share a builder.
 */
package app.support;

import javax.inject.Provider;

public final class FactoryProvider3 implements Provider<Object> {
  public final AppComponent.HomeSubcomponent module;

  public FactoryProvider3(AppComponent.HomeSubcomponent module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return module.new ChildBuilder();
  }
}
