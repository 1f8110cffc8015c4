/*
 * Provider that builds SocialFacebookLoginManager instances from a fragment provider and a
 * CallbackManager provider. get asks both providers on each call and passes the values to
 * newInstance, so each call yields a new manager that registers its own callback with
 * LoginManager. create only wraps the two providers, while newInstance skips them and takes values
 * already obtained.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;


import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;

import javax.inject.Provider;

public final class SocialFacebookLoginManager_Factory implements Provider<SocialFacebookLoginManager> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<CallbackManager> facebookLoginCallbackManagerProvider;

  public SocialFacebookLoginManager_Factory(Provider<Fragment> fragmentProvider,
      Provider<CallbackManager> facebookLoginCallbackManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.facebookLoginCallbackManagerProvider = facebookLoginCallbackManagerProvider;
  }

  @Override
  public SocialFacebookLoginManager get() {
    return newInstance(fragmentProvider.get(), facebookLoginCallbackManagerProvider.get());
  }

  public static SocialFacebookLoginManager_Factory create(Provider<Fragment> fragmentProvider,
      Provider<CallbackManager> facebookLoginCallbackManagerProvider) {
    return new SocialFacebookLoginManager_Factory(fragmentProvider, facebookLoginCallbackManagerProvider);
  }

  public static SocialFacebookLoginManager newInstance(Fragment fragment,
      CallbackManager facebookLoginCallbackManager) {
    return new SocialFacebookLoginManager(fragment, facebookLoginCallbackManager);
  }
}
