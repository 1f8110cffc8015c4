/*
 * Builds SocialLoginManager instances from one provider of ISocialLoginManager. get asks that
 * provider three times and passes the results, in order, as the Google, Facebook and Apple
 * managers through newInstance.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import app.support.Factory;

import javax.inject.Provider;

public final class SocialLoginManager_Factory implements Factory<SocialLoginManager> {
  private final Provider<ISocialLoginManager> appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider;

  public SocialLoginManager_Factory(
      Provider<ISocialLoginManager> appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider) {
    this.appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider = appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider;
  }

  @Override
  public SocialLoginManager get() {
    // Each call builds a new SocialLoginManager; whether the three arguments are distinct objects
    // depends on what the provider returns.
    return newInstance(appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider.get(), appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider.get(), appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider.get());
  }

  public static SocialLoginManager_Factory create(
      Provider<ISocialLoginManager> appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider) {
    return new SocialLoginManager_Factory(appleLoginManagerAndFacebookLoginManagerAndGoogleLoginManagerProvider);
  }

  /**
   * Can be called directly when the three managers are already at hand, skipping the provider.
   */
  public static SocialLoginManager newInstance(ISocialLoginManager googleLoginManager,
      ISocialLoginManager facebookLoginManager, ISocialLoginManager appleLoginManager) {
    return new SocialLoginManager(googleLoginManager, facebookLoginManager, appleLoginManager);
  }
}
