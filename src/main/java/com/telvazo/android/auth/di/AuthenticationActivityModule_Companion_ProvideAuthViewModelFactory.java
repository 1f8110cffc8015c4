/*
 * Provides AuthViewModel instances by calling provideAuthViewModel on a given
 * AuthenticationActivityModule.Companion. The factory keeps the Companion and one Provider per
 * argument. get() pulls each dependency in parameter order and hands them to the static
 * provideAuthViewModel, which calls the Companion and checks the result. Because the Companion
 * reads the model from the activity's ViewModelProvider, repeated get() calls for one activity
 * yield the same AuthViewModel with its repository fields set again.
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

public final class AuthenticationActivityModule_Companion_ProvideAuthViewModelFactory
    implements Provider<AuthViewModel> {
  /**
   * The Companion instance whose provideAuthViewModel does the work. Passing
   * AuthenticationActivityModule.Companion gives the same behaviour as the outer module's static
   * methods.
   */
  private final AuthenticationActivityModule.Companion module;

  /**
   * Supplies the activity whose ViewModel store owns the model. The model is scoped to whatever
   * activity this returns at the time of each get().
   */
  private final Provider<AuthenticationActivity> authenticationActivityProvider;

  private final Provider<RetrofitClients> authRepoProvider;

  private final Provider<OfflineAssetRepo> offlineAssetRepoProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider;

  public AuthenticationActivityModule_Companion_ProvideAuthViewModelFactory(
      AuthenticationActivityModule.Companion module,
      Provider<AuthenticationActivity> authenticationActivityProvider,
      Provider<RetrofitClients> authRepoProvider,
      Provider<OfflineAssetRepo> offlineAssetRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider) {
    this.module = module;
    this.authenticationActivityProvider = authenticationActivityProvider;
    this.authRepoProvider = authRepoProvider;
    this.offlineAssetRepoProvider = offlineAssetRepoProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.newLoginGatewayRepoProvider = newLoginGatewayRepoProvider;
  }

  /**
   * Every dependency is requested on each call, even when the model already exists in the
   * activity's store, so any cost of building those dependencies is paid per call.
   */
  @Override
  public AuthViewModel get() {
    return provideAuthViewModel(
        module,
        authenticationActivityProvider.get(),
        authRepoProvider.get(),
        offlineAssetRepoProvider.get(),
        sharedPrefsUtilsProvider.get(),
        newLoginGatewayRepoProvider.get());
  }

  public static AuthenticationActivityModule_Companion_ProvideAuthViewModelFactory create(
      AuthenticationActivityModule.Companion module,
      Provider<AuthenticationActivity> authenticationActivityProvider,
      Provider<RetrofitClients> authRepoProvider,
      Provider<OfflineAssetRepo> offlineAssetRepoProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NewLoginGatewayRepo> newLoginGatewayRepoProvider) {
    return new AuthenticationActivityModule_Companion_ProvideAuthViewModelFactory(
        module,
        authenticationActivityProvider,
        authRepoProvider,
        offlineAssetRepoProvider,
        sharedPrefsUtilsProvider,
        newLoginGatewayRepoProvider);
  }

  /**
   * Proxies {@link AuthenticationActivityModule.Companion#provideAuthViewModel(AuthenticationActivity,
   * RetrofitClients, OfflineAssetRepo, SharedPrefsUtils, NewLoginGatewayRepo)}.
   */
  public static AuthViewModel provideAuthViewModel(
      AuthenticationActivityModule.Companion instance,
      AuthenticationActivity authenticationActivity,
      RetrofitClients authRepo,
      OfflineAssetRepo offlineAssetRepo,
      SharedPrefsUtils sharedPrefsUtils,
      NewLoginGatewayRepo newLoginGatewayRepo) {
    AuthViewModel model =
        instance.provideAuthViewModel(
            authenticationActivity,
            authRepo,
            offlineAssetRepo,
            sharedPrefsUtils,
            newLoginGatewayRepo);
    // The Companion's result goes through CommonUtils2.checkProvidesNotNull before it is handed
    // back.
    CommonUtils2.checkProvidesNotNull(model);
    return model;
  }
}
