/*
 * Provider for the Facebook ISocialLoginManager, which the module binds under the
 * facebookLoginManager name. get() fetches the sign-in fragment and a CallbackManager from their
 * providers and hands both to the module. Nothing is cached, so each call builds a new manager.
 * Whether that manager shares a CallbackManager with other objects depends on what
 * facebookCallbackManagerProvider returns.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.facebook.CallbackManager;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.auth.ui.socialLogin.manager.ISocialLoginManager;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory implements Provider<ISocialLoginManager> {
  private final AuthenticationSignInFragmentModule module;

  private final Provider<AuthenticationSignInFragment> fragmentProvider;

  /**
   * The CallbackManager provider in this package creates a new CallbackManager on every get(). If
   * that provider is passed here unwrapped, each manager built here gets its own CallbackManager.
   */
  private final Provider<CallbackManager> facebookCallbackManagerProvider;

  public AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationSignInFragment> fragmentProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.facebookCallbackManagerProvider = facebookCallbackManagerProvider;
  }

  @Override
  public ISocialLoginManager get() {
    // The fragment is fetched before the CallbackManager, per Java's left-to-right argument
    // evaluation.
    return provideSocialFacebookLoginManager(module, fragmentProvider.get(), facebookCallbackManagerProvider.get());
  }

  public static AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory create(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationSignInFragment> fragmentProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider) {
    return new AuthenticationSignInFragmentModule_ProvideSocialFacebookLoginManagerFactory(module, fragmentProvider, facebookCallbackManagerProvider);
  }

  /**
   * Static form of get() for callers that already hold the fragment and CallbackManager. It
   * applies the same CommonUtils2.checkProvidesNotNull step to the result.
   */
  public static ISocialLoginManager provideSocialFacebookLoginManager(
      AuthenticationSignInFragmentModule instance, AuthenticationSignInFragment fragment,
      CallbackManager facebookCallbackManager) {
    ISocialLoginManager manager = instance.provideSocialFacebookLoginManager(fragment, facebookCallbackManager);
    CommonUtils2.checkProvidesNotNull(manager);
    return manager;
  }
}
