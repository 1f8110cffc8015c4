/*
 * Provides AuthViewModel through the outer module's static provideAuthViewModel, with no Companion
 * field. get() pulls the activity and the four dependencies from their Providers and forwards
 * them. The static method on AuthenticationActivityModule passes them on to its Companion, so the
 * result is the same activity-scoped model the Companion-based factory returns. The model is
 * returned after CommonUtils2.checkProvidesNotNull has seen it.
 */
package com.telvazo.android.auth.di;

import app.support.CommonUtils2;
import app.support.RetrofitClients;
import app.support.SharedPrefsUtils;

import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.auth.AuthViewModel;

import javax.inject.Provider;

public final class AuthenticationActivityModule_ProvideAuthViewModelFactory
    implements Provider<AuthViewModel> {
  private final Provider<AuthenticationActivity> authenticationActivityProvider;

  private final Provider<RetrofitClients> authRepoProvider;

  private final Provider<OfflineAssetRepo> offlineAssetRepoProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider;

  /**
   * Unlike the Companion-based factory, the constructor takes no module argument, because the call
   * goes to a static method.
   */
  public AuthenticationActivityModule_ProvideAuthViewModelFactory(
      Provider<AuthenticationActivity> authenticationActivityProvider,
      Provider<RetrofitClients> authRepoProvider,
      Provider<OfflineAssetRepo> offlineAssetRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider) {
    this.authenticationActivityProvider = authenticationActivityProvider;
    this.authRepoProvider = authRepoProvider;
    this.offlineAssetRepoProvider = offlineAssetRepoProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.newLoginGatewayRepoProvider = newLoginGatewayRepoProvider;
  }

  /**
   * Each call reads every Provider again, then the activity's ViewModelProvider decides whether an
   * existing AuthViewModel is reused. For one activity it is reused, and its authRepo,
   * offlineAssetRepo and newLoginGatewayRepo fields are overwritten with the values just fetched.
   */
  @Override
  public AuthViewModel get() {
    return provideAuthViewModel(
        authenticationActivityProvider.get(),
        authRepoProvider.get(),
        offlineAssetRepoProvider.get(),
        sharedPrefsUtilsProvider.get(),
        newLoginGatewayRepoProvider.get());
  }

  /**
   * Static builder equal to the constructor, taking the same five Providers in the same order.
   */
  public static AuthenticationActivityModule_ProvideAuthViewModelFactory create(
      Provider<AuthenticationActivity> authenticationActivityProvider,
      Provider<RetrofitClients> authRepoProvider,
      Provider<OfflineAssetRepo> offlineAssetRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider) {
    return new AuthenticationActivityModule_ProvideAuthViewModelFactory(
        authenticationActivityProvider,
        authRepoProvider,
        offlineAssetRepoProvider,
        sharedPrefsUtilsProvider,
        newLoginGatewayRepoProvider);
  }

  /**
   * Proxies {@link AuthenticationActivityModule#provideAuthViewModel(AuthenticationActivity,
   * RetrofitClients, OfflineAssetRepo, SharedPrefsUtils, NewLoginGatewayRepo)}.
   */
  public static AuthViewModel provideAuthViewModel(
      AuthenticationActivity authenticationActivity,
      RetrofitClients authRepo,
      OfflineAssetRepo offlineAssetRepo,
      SharedPrefsUtils sharedPrefsUtils,
      NewLoginGatewayRepo newLoginGatewayRepo) {
    // Goes through AuthenticationActivityModule's static wrapper, which forwards to its single
    // Companion instance.
    AuthViewModel model =
        AuthenticationActivityModule.provideAuthViewModel(
            authenticationActivity,
            authRepo,
            offlineAssetRepo,
            sharedPrefsUtils,
            newLoginGatewayRepo);
    CommonUtils2.checkProvidesNotNull(model);
    return model;
  }
}
