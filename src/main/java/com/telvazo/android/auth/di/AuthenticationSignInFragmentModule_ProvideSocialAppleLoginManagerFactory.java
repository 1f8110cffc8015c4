/*
 * Provider for the Apple ISocialLoginManager. get() takes an activity and a redirect-URI string
 * from their providers and has the module build the manager from them. Nothing is kept between
 * calls, so each get() creates a new SocialAppleLoginManager.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;

import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.socialLogin.manager.ISocialLoginManager;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory implements Provider<ISocialLoginManager> {
  private final AuthenticationSignInFragmentModule module;

  private final Provider<AuthenticationActivity> activityProvider;

  private final Provider<String> baseUrlProvider;

  public AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory(
      AuthenticationSignInFragmentModule module, Provider<AuthenticationActivity> activityProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ISocialLoginManager get() {
    // The activity is fetched before the URI string, following Java's left-to-right argument
    // evaluation.
    return provideSocialAppleLoginManager(module, activityProvider.get(), baseUrlProvider.get());
  }

  public static AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory create(
      AuthenticationSignInFragmentModule module,
      Provider<AuthenticationActivity> activityProvider, Provider<String> baseUrlProvider) {
    return new AuthenticationSignInFragmentModule_ProvideSocialAppleLoginManagerFactory(module, activityProvider, baseUrlProvider);
  }

  /**
   * Same construction without a Provider wrapper. The result goes through
   * CommonUtils2.checkProvidesNotNull before it is returned.
   */
  public static ISocialLoginManager provideSocialAppleLoginManager(
      AuthenticationSignInFragmentModule instance, AuthenticationActivity activity,
      String baseUrl) {
    ISocialLoginManager manager = instance.provideSocialAppleLoginManager(activity, baseUrl);
    CommonUtils2.checkProvidesNotNull(manager);
    return manager;
  }
}
