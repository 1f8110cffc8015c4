/*
 * Provider that creates SocialGoogleLoginManager instances from a fragment provider and a
 * GoogleSignInClient provider. get reads both providers on each call and hands the values to
 * newInstance, so every call returns a new manager; create only stores the providers, and
 * newInstance builds directly from values already obtained.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;


import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import javax.inject.Provider;

public final class SocialGoogleLoginManager_Factory implements Provider<SocialGoogleLoginManager> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<GoogleSignInClient> clientProvider;

  public SocialGoogleLoginManager_Factory(Provider<Fragment> fragmentProvider,
      Provider<GoogleSignInClient> clientProvider) {
    this.fragmentProvider = fragmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SocialGoogleLoginManager get() {
    return newInstance(fragmentProvider.get(), clientProvider.get());
  }

  public static SocialGoogleLoginManager_Factory create(Provider<Fragment> fragmentProvider,
      Provider<GoogleSignInClient> clientProvider) {
    return new SocialGoogleLoginManager_Factory(fragmentProvider, clientProvider);
  }

  public static SocialGoogleLoginManager newInstance(Fragment fragment,
      GoogleSignInClient client) {
    return new SocialGoogleLoginManager(fragment, client);
  }
}
