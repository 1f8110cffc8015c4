package com.telvazo.android.auth.di;

import adb.k81;

/**
 * Declares the factory binding for the OTP verification fragment's subcomponent.
 */
public abstract class AuthenticationActivityModule_VerifyOtpFragment$goplay_release {
  public abstract k81.b<?> bindAndroidInjectorFactory(VerifyOtpFragmentSubcomponent.Factory builder);

  public interface VerifyOtpFragmentSubcomponent extends k81 {
    @Override
    void inject(Object instance);

    interface Factory extends k81.b {
      @Override
      k81 create(Object instance);
    }
  }
}
