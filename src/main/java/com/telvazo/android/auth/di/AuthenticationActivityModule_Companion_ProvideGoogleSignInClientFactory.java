/*
 * Provides GoogleSignInClient objects by calling the Companion's provideGoogleSignInClient with an
 * activity and sign-in options taken from two Providers. Each get() reads both Providers and asks
 * GoogleSignIn for a client, so no client is kept between calls. The static method runs the result
 * through CommonUtils2.checkProvidesNotNull.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.auth.ui.AuthenticationActivity;

import javax.inject.Provider;

public final class AuthenticationActivityModule_Companion_ProvideGoogleSignInClientFactory
    implements Provider<GoogleSignInClient> {
  private final AuthenticationActivityModule.Companion module;

  private final Provider<AuthenticationActivity> activityProvider;

  private final Provider<GoogleSignInOptions> optionsProvider;

  public AuthenticationActivityModule_Companion_ProvideGoogleSignInClientFactory(
      AuthenticationActivityModule.Companion module,
      Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // The activity is read before the options, matching the Companion method's parameter order.
    // The client is built for whichever activity the Provider returns now.
    return provideGoogleSignInClient(module, activityProvider.get(), optionsProvider.get());
  }

  public static AuthenticationActivityModule_Companion_ProvideGoogleSignInClientFactory create(
      AuthenticationActivityModule.Companion module,
      Provider<AuthenticationActivity> activityProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    return new AuthenticationActivityModule_Companion_ProvideGoogleSignInClientFactory(
        module, activityProvider, optionsProvider);
  }

  /**
   * Proxies {@link AuthenticationActivityModule.Companion#provideGoogleSignInClient(AuthenticationActivity,
   * GoogleSignInOptions)}.
   */
  public static GoogleSignInClient provideGoogleSignInClient(
      AuthenticationActivityModule.Companion instance,
      AuthenticationActivity activity,
      GoogleSignInOptions options) {
    // Delegates to the Companion instance passed in rather than to the outer module's static
    // method. Both paths end in GoogleSignIn.getClient.
    GoogleSignInClient client = instance.provideGoogleSignInClient(activity, options);
    CommonUtils2.checkProvidesNotNull(client);
    return client;
  }
}
