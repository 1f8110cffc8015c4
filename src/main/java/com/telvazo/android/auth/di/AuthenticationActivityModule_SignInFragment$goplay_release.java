package com.telvazo.android.auth.di;

import adb.k81;

/**
 * Declares the factory binding for the sign-in fragment's subcomponent.
 */
public abstract class AuthenticationActivityModule_SignInFragment$goplay_release {
  public abstract k81.b<?> bindAndroidInjectorFactory(SignInFragmentSubcomponent.Factory builder);

  public interface SignInFragmentSubcomponent extends k81 {
    @Override
    void inject(Object instance);

    interface Factory extends k81.b {
      @Override
      k81 create(Object instance);
    }
  }
}
