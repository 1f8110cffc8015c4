/*
 * An empty ViewModel whose no-argument constructor is marked @Inject so an injector can create it.
 */
package app.support;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class InjectedViewModel extends ViewModel {

  @Inject
  public InjectedViewModel() {
    super();
  }
}
