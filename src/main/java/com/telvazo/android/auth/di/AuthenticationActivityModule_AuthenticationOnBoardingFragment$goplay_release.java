package com.telvazo.android.auth.di;

import adb.k81;

/**
 * Declares the factory binding for the onboarding fragment's subcomponent; only the abstract
 * signature is declared here.
 */
public abstract class AuthenticationActivityModule_AuthenticationOnBoardingFragment$goplay_release {
  public abstract k81.b<?> bindAndroidInjectorFactory(AuthenticationOnBoardingFragmentSubcomponent.Factory builder);

  public interface AuthenticationOnBoardingFragmentSubcomponent extends k81 {
    @Override
    void inject(Object instance);

    interface Factory extends k81.b {
      @Override
      k81 create(Object instance);
    }
  }
}
