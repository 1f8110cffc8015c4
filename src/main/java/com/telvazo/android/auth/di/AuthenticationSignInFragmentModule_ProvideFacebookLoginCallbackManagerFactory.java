/*
 * Provider that hands out the Facebook CallbackManager by delegating to the module. It holds no
 * value between calls, and the module calls CallbackManager.Factory.create, so every get() yields
 * a new manager.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;
import javax.inject.Provider;

import com.facebook.CallbackManager;

@SuppressWarnings("unused")
public final class AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory implements Provider<CallbackManager> {
  private final AuthenticationSignInFragmentModule module;

  public AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory(
      AuthenticationSignInFragmentModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provideFacebookLoginCallbackManager(module);
  }

  public static AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory create(
      AuthenticationSignInFragmentModule module) {
    return new AuthenticationSignInFragmentModule_ProvideFacebookLoginCallbackManagerFactory(module);
  }

  /**
   * Static path that skips the Provider object. The manager is passed to
   * CommonUtils2.checkProvidesNotNull before it is returned.
   */
  public static CallbackManager provideFacebookLoginCallbackManager(
      AuthenticationSignInFragmentModule instance) {
    CallbackManager manager = instance.provideFacebookLoginCallbackManager();
    CommonUtils2.checkProvidesNotNull(manager);
    return manager;
  }
}
