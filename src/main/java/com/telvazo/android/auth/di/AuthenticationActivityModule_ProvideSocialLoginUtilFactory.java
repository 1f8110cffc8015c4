/*
 * Provides SocialLoginUtil through the outer module's static provideSocialLoginUtil, which
 * forwards to the Companion and wraps the given GoogleSignInClient in a new SocialLoginUtil. The
 * single Provider is read on every get(), so each call builds a fresh helper.
 * CommonUtils2.checkProvidesNotNull sees the result before it is returned.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telvazo.android.auth.common.SocialLoginUtil;

import javax.inject.Provider;

public final class AuthenticationActivityModule_ProvideSocialLoginUtilFactory
    implements Provider<SocialLoginUtil> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public AuthenticationActivityModule_ProvideSocialLoginUtilFactory(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public SocialLoginUtil get() {
    // If the client Provider builds a new client per call, each helper gets its own client too.
    return provideSocialLoginUtil(googleSignInClientProvider.get());
  }

  public static AuthenticationActivityModule_ProvideSocialLoginUtilFactory create(Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new AuthenticationActivityModule_ProvideSocialLoginUtilFactory(googleSignInClientProvider);
  }

  /**
   * Proxies {@link AuthenticationActivityModule#provideSocialLoginUtil(GoogleSignInClient)}.
   */
  public static SocialLoginUtil provideSocialLoginUtil(GoogleSignInClient googleSignInClient) {
    SocialLoginUtil util = AuthenticationActivityModule.provideSocialLoginUtil(googleSignInClient);
    CommonUtils2.checkProvidesNotNull(util);
    return util;
  }
}
