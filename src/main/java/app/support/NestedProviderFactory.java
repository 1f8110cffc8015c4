/*
 * Provider that creates a new Factory inner instance of the held NestedComponent on each get call,
 * never caching it.
 */
package app.support;

import javax.inject.Provider;

public final class NestedProviderFactory implements Provider<Object> {
   public final AppComponent.HomeSubcomponent.NestedComponent owner;

   public NestedProviderFactory(AppComponent.HomeSubcomponent.NestedComponent owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      return this.owner.new Factory();
   }
}
