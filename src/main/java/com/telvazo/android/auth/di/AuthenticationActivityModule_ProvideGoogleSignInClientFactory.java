/*
 * Provides GoogleSignInClient from the outer module's static provideGoogleSignInClient, with an
 * activity and options read from two Providers on each get(). The static wrapper forwards to the
 * Companion, which calls GoogleSignIn.getClient, so each get() makes a new call for a client. The
 * result passes through CommonUtils2.checkProvidesNotNull before return.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.auth.ui.AuthenticationActivity;

import javax.inject.Provider;

public final class AuthenticationActivityModule_ProvideGoogleSignInClientFactory
    implements Provider<GoogleSignInClient> {
  private final Provider<AuthenticationActivity> activityProvider;

  private final Provider<GoogleSignInOptions> optionsProvider;

  public AuthenticationActivityModule_ProvideGoogleSignInClientFactory(
      Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    this.activityProvider = activityProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // No client is cached in this class, so callers that need one shared client must keep the
    // returned value.
    return provideGoogleSignInClient(activityProvider.get(), optionsProvider.get());
  }

  public static AuthenticationActivityModule_ProvideGoogleSignInClientFactory create(
      Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    return new AuthenticationActivityModule_ProvideGoogleSignInClientFactory(
        activityProvider, optionsProvider);
  }

  /**
   * Proxies {@link AuthenticationActivityModule#provideGoogleSignInClient(AuthenticationActivity,
   * GoogleSignInOptions)}.
   */
  public static GoogleSignInClient provideGoogleSignInClient(
      AuthenticationActivity activity, GoogleSignInOptions options) {
    GoogleSignInClient client = AuthenticationActivityModule.provideGoogleSignInClient(activity, options);
    CommonUtils2.checkProvidesNotNull(client);
    return client;
  }
}
