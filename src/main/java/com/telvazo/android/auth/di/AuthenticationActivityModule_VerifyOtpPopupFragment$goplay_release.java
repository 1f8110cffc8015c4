/*
 * Pairs VerifyOtpPopupFragment with a subcomponent whose Factory is bound as that fragment's
 * AndroidInjector.Factory for dagger.android injection.
 */
package com.telvazo.android.auth.di;

import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;

import dagger.android.AndroidInjector;

/**
 * Module adapter for {@link AuthenticationActivityModule#verifyOtpPopupFragment$goplay_release}.
 * @see AuthenticationActivityModule#verifyOtpPopupFragment$goplay_release
 */
public abstract class AuthenticationActivityModule_VerifyOtpPopupFragment$goplay_release {

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerifyOtpPopupFragmentSubcomponent.Factory builder);

  public interface VerifyOtpPopupFragmentSubcomponent extends AndroidInjector<VerifyOtpPopupFragment> {
    interface Factory extends AndroidInjector.Factory<VerifyOtpPopupFragment> {}
  }
  /**
   * The private constructor keeps this holder of bindings from being instantiated. Only its
   * abstract method and nested types are used.
   */
  private AuthenticationActivityModule_VerifyOtpPopupFragment$goplay_release() {}
}
