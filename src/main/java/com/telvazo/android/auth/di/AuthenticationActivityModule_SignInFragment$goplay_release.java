/*
 * Declares the injector for SignInFragment: a subcomponent with its own factory, and an abstract
 * method that exposes that factory as a generic AndroidInjector.Factory.
 */
package com.telvazo.android.auth.di;

import dagger.android.AndroidInjector;

public abstract class AuthenticationActivityModule_SignInFragment$goplay_release {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignInFragmentSubcomponent.Factory builder);

  public interface SignInFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
