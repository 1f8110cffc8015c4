/*
 * Provider whose get call creates a new SubcomponentFactory inner instance on the search
 * subcomponent each time.
 */
package app.support;

import javax.inject.Provider;

public final class ObjectProvider2 implements Provider<Object> {

  public final AppComponent.SearchSubcomponent outer;

  public ObjectProvider2(AppComponent.SearchSubcomponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new SubcomponentFactory();
  }
}
