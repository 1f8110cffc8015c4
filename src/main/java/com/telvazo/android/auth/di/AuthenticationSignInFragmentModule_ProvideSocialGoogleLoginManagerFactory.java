/*
 * Provider for the Google ISocialLoginManager, which the module binds under the googleLoginManager
 * name. get() fetches the sign-in fragment and a GoogleSignInClient, then lets the module build
 * the manager from them. No instance is kept between calls.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.auth.ui.socialLogin.manager.ISocialLoginManager;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory implements Provider<ISocialLoginManager> {
  private final AuthenticationSignInFragmentModule module;

  private final Provider<AuthenticationSignInFragment> fragmentProvider;

  /**
   * If this is the GoogleSignInClient provider in this package, each get() here also runs
   * GoogleSignIn.getClient. One Google manager then costs a fragment lookup plus an activity
   * lookup and an options lookup.
   */
  private final Provider<GoogleSignInClient> clientProvider;

  public AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationSignInFragment> fragmentProvider,
      Provider<GoogleSignInClient> clientProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ISocialLoginManager get() {
    // The fragment is fetched first and the client second, following Java's argument order.
    return provideSocialGoogleLoginManager(module, fragmentProvider.get(), clientProvider.get());
  }

  public static AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory create(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationSignInFragment> fragmentProvider,
      Provider<GoogleSignInClient> clientProvider) {
    return new AuthenticationSignInFragmentModule_ProvideSocialGoogleLoginManagerFactory(module, fragmentProvider, clientProvider);
  }

  /**
   * Static path for callers holding the fragment and client directly. The manager passes through
   * CommonUtils2.checkProvidesNotNull before it is returned.
   */
  public static ISocialLoginManager provideSocialGoogleLoginManager(
      AuthenticationSignInFragmentModule instance, AuthenticationSignInFragment fragment,
      GoogleSignInClient client) {
    ISocialLoginManager manager = instance.provideSocialGoogleLoginManager(fragment, client);
    CommonUtils2.checkProvidesNotNull(manager);
    return manager;
  }
}
