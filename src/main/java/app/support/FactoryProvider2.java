/*
 * Provider that hands out a new SubcomponentFactory, bound to the held AppComponent, on every get
 * call.
 */
package app.support;

import javax.inject.Provider;

public final class FactoryProvider2 implements Provider<Object> {
   public final AppComponent component;

   public FactoryProvider2(AppComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      return this.component.new SubcomponentFactory();
   }
}
