/*
 * Pairs AuthenticationSignInFragment with a subcomponent whose Factory serves as that fragment's
 * AndroidInjector.Factory for dagger.android injection.
 */
package com.telvazo.android.auth.di;

import com.telvazo.android.auth.ui.AuthenticationSignInFragment;

import dagger.android.AndroidInjector;

/**
 * Module adapter for {@link AuthenticationActivityModule#authSignInFragment$goplay_release}.
 * @see AuthenticationActivityModule#authSignInFragment$goplay_release
 */
public abstract class AuthenticationActivityModule_AuthSignInFragment$goplay_release {

  /**
   * Takes the subcomponent's Factory and exposes it as a general AndroidInjector.Factory, the only
   * link between the fragment and its injector.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthenticationSignInFragmentSubcomponent.Factory builder);

  public interface AuthenticationSignInFragmentSubcomponent extends AndroidInjector<AuthenticationSignInFragment> {
    interface Factory extends AndroidInjector.Factory<AuthenticationSignInFragment> {}
  }
  private AuthenticationActivityModule_AuthSignInFragment$goplay_release() {}
}
