/*
 * Provider that creates a new Creator inner instance, bound to the given OwnerModule, on every get
 * call.
 */
package app.support;

import javax.inject.Provider;

public final class NestedInstanceProvider implements Provider<Object> {
  public final DependencyModule.HomeSubcomponent.OwnerModule source;

  public NestedInstanceProvider(DependencyModule.HomeSubcomponent.OwnerModule source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    return source.new Creator();
  }
}
