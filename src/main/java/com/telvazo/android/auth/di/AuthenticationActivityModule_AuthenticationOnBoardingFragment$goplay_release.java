/*
 * Declares the injector for AuthenticationOnBoardingFragment: a subcomponent with its own factory,
 * and an abstract method that exposes that factory as a generic AndroidInjector.Factory.
 */
package com.telvazo.android.auth.di;

import dagger.android.AndroidInjector;

public abstract class AuthenticationActivityModule_AuthenticationOnBoardingFragment$goplay_release {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthenticationOnBoardingFragmentSubcomponent.Factory builder);

  public interface AuthenticationOnBoardingFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
