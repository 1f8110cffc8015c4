/*
 * Provides SocialLoginUtil by taking a GoogleSignInClient from a Provider and passing it to the
 * Companion's provideSocialLoginUtil, which wraps it in a new SocialLoginUtil. Each get() builds a
 * fresh helper around whatever client the Provider returns. The static method checks the result
 * with CommonUtils2.checkProvidesNotNull.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telvazo.android.auth.common.SocialLoginUtil;

import javax.inject.Provider;

public final class AuthenticationActivityModule_Companion_ProvideSocialLoginUtilFactory
    implements Provider<SocialLoginUtil> {
  private final AuthenticationActivityModule.Companion module;

  /**
   * This class does not check any qualifier, so the wiring that calls create decides which client
   * is used.
   */
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public AuthenticationActivityModule_Companion_ProvideSocialLoginUtilFactory(
      AuthenticationActivityModule.Companion module, Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.module = module;
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public SocialLoginUtil get() {
    return provideSocialLoginUtil(module, googleSignInClientProvider.get());
  }

  public static AuthenticationActivityModule_Companion_ProvideSocialLoginUtilFactory create(
      AuthenticationActivityModule.Companion module, Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new AuthenticationActivityModule_Companion_ProvideSocialLoginUtilFactory(
        module, googleSignInClientProvider);
  }

  /** Proxies {@link AuthenticationActivityModule.Companion#provideSocialLoginUtil(GoogleSignInClient)}. */
  public static SocialLoginUtil provideSocialLoginUtil(
      AuthenticationActivityModule.Companion instance, GoogleSignInClient googleSignInClient) {
    SocialLoginUtil util = instance.provideSocialLoginUtil(googleSignInClient);
    CommonUtils2.checkProvidesNotNull(util);
    return util;
  }
}
