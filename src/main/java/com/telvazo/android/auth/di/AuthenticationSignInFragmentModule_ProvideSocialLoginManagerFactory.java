/*
 * Provider for SocialLoginManager, the object that groups the three per-network login managers.
 * get() asks the Google, Facebook and Apple providers in that order and passes their results, in
 * the same order, through the module to the SocialLoginManager constructor. Nothing is cached
 * here, so each call builds a new SocialLoginManager. It also builds three new managers unless the
 * injected providers cache.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.telvazo.android.auth.ui.socialLogin.manager.ISocialLoginManager;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialLoginManager;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory implements Provider<SocialLoginManager> {
  private final AuthenticationSignInFragmentModule module;

  /**
   * All three fields share the type Provider<ISocialLoginManager>, so the compiler cannot catch a
   * mix-up. Only their position in the constructor and in create() decides which network each one
   * serves.
   */
  private final Provider<ISocialLoginManager> googleLoginManagerProvider;

  private final Provider<ISocialLoginManager> facebookLoginManagerProvider;

  private final Provider<ISocialLoginManager> appleLoginManagerProvider;

  public AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory(
      AuthenticationSignInFragmentModule module,
      Provider<ISocialLoginManager> googleLoginManagerProvider,
      Provider<ISocialLoginManager> facebookLoginManagerProvider,
      Provider<ISocialLoginManager> appleLoginManagerProvider) {
    this.module = module;
    this.googleLoginManagerProvider = googleLoginManagerProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.appleLoginManagerProvider = appleLoginManagerProvider;
  }

  @Override
  public SocialLoginManager get() {
    // The providers are evaluated left to right: Google, then Facebook, then Apple. For example,
    // if the Facebook provider throws, the Google manager has already been built and the Apple one
    // never is.
    return provideSocialLoginManager(module, googleLoginManagerProvider.get(), facebookLoginManagerProvider.get(), appleLoginManagerProvider.get());
  }

  public static AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory create(
      AuthenticationSignInFragmentModule module,
      Provider<ISocialLoginManager> googleLoginManagerProvider,
      Provider<ISocialLoginManager> facebookLoginManagerProvider,
      Provider<ISocialLoginManager> appleLoginManagerProvider) {
    return new AuthenticationSignInFragmentModule_ProvideSocialLoginManagerFactory(module, googleLoginManagerProvider, facebookLoginManagerProvider, appleLoginManagerProvider);
  }

  /**
   * Static path for callers holding the three managers directly. The combined manager goes through
   * the same CommonUtils2.checkProvidesNotNull step as in the other providers here.
   */
  public static SocialLoginManager provideSocialLoginManager(
      AuthenticationSignInFragmentModule instance, ISocialLoginManager googleLoginManager,
      ISocialLoginManager facebookLoginManager, ISocialLoginManager appleLoginManager) {
    SocialLoginManager manager = instance.provideSocialLoginManager(googleLoginManager, facebookLoginManager, appleLoginManager);
    CommonUtils2.checkProvidesNotNull(manager);
    return manager;
  }
}
