/*
 * Pairs AuthenticationLinkingAccountFragment with a subcomponent whose Factory is bound as the
 * AndroidInjector.Factory for that fragment type. This lets the fragment be injected through
 * dagger.android.
 */
package com.telvazo.android.auth.di;

import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment;

import dagger.android.AndroidInjector;

/**
 * Module adapter for {@link AuthenticationActivityModule#authMergeAccountFragment$goplay_release}.
 * @see AuthenticationActivityModule#authMergeAccountFragment$goplay_release
 */
public abstract class AuthenticationActivityModule_AuthMergeAccountFragment$goplay_release {

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthenticationLinkingAccountFragmentSubcomponent.Factory builder);

  public interface AuthenticationLinkingAccountFragmentSubcomponent extends AndroidInjector<AuthenticationLinkingAccountFragment> {
    interface Factory extends AndroidInjector.Factory<AuthenticationLinkingAccountFragment> {}
  }
  /**
   * The private constructor stops this holder of bindings from being instantiated. It is only read
   * for its abstract method and nested types.
   */
  private AuthenticationActivityModule_AuthMergeAccountFragment$goplay_release() {}
}
