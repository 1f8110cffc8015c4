/*
 * Provider for the GoogleSignInClient. get() pulls an activity and sign-in options from their
 * providers and passes them to the module, which builds the client with GoogleSignIn.getClient.
 * Nothing is cached, so each get() fetches both inputs again and builds a new client. Its output
 * is the type that the Google login manager provider takes as its client input.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.auth.ui.AuthenticationActivity;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideGoogleSignInClientFactory implements Provider<GoogleSignInClient> {
  private final AuthenticationSignInFragmentModule module;

  private final Provider<AuthenticationActivity> activityProvider;

  private final Provider<GoogleSignInOptions> optionsProvider;

  public AuthenticationSignInFragmentModule_ProvideGoogleSignInClientFactory(
      AuthenticationSignInFragmentModule module, Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Java evaluates arguments left to right, so the activity provider is asked before the options
    // provider.
    return provideGoogleSignInClient(module, activityProvider.get(), optionsProvider.get());
  }

  public static AuthenticationSignInFragmentModule_ProvideGoogleSignInClientFactory create(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    return new AuthenticationSignInFragmentModule_ProvideGoogleSignInClientFactory(module, activityProvider, optionsProvider);
  }

  /**
   * Static path for callers that already hold the activity and options. It applies the same
   * CommonUtils2.checkProvidesNotNull step to the client that get() relies on.
   */
  public static GoogleSignInClient provideGoogleSignInClient(
      AuthenticationSignInFragmentModule instance, AuthenticationActivity activity,
      GoogleSignInOptions options) {
    GoogleSignInClient client = instance.provideGoogleSignInClient(activity, options);
    CommonUtils2.checkProvidesNotNull(client);
    return client;
  }
}
