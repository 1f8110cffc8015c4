/*
 * Wraps AuthModule.provideAuthRepo as a javax.inject Provider of RetrofitClients. The factory
 * holds the module plus one Provider per argument. Each get() pulls a value from every Provider in
 * parameter order and forwards them through the static provideAuthRepo, which calls the module and
 * checks the result before returning it. The static create method and the constructor build the
 * same factory.
 */
package com.telvazo.android.auth.di;

import app.support.AppExecutors;
import app.support.CommonUtils2;
import app.support.RetrofitClients;
import app.support.SharedPrefsUtils;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideAuthRepoFactory implements Provider<RetrofitClients> {
  private final AuthModule module;

  private final Provider<GoPlay> appContextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Two fields share the Provider<Retrofit> type, so wiring goIdRetrofitProvider and
   * otpServiceRetrofitProvider the wrong way round still compiles but hands each slot the other
   * Retrofit.
   */
  private final Provider<Retrofit> goIdRetrofitProvider;

  private final Provider<Retrofit> otpServiceRetrofitProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  public AuthModule_ProvideAuthRepoFactory(
          AuthModule module,
          Provider<GoPlay> appContextProvider,
          Provider<Gson> gsonProvider,
          Provider<Retrofit> goIdRetrofitProvider,
          Provider<Retrofit> otpServiceRetrofitProvider,
          Provider<AppExecutors> appExecutorsProvider,
          Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
    this.goIdRetrofitProvider = goIdRetrofitProvider;
    this.otpServiceRetrofitProvider = otpServiceRetrofitProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  /**
   * Nothing is cached here: each call asks every Provider afresh and runs the module method again,
   * building a new RetrofitClients each time.
   */
  @Override
  public RetrofitClients get() {
    return provideAuthRepo(
            module,
            appContextProvider.get(),
            gsonProvider.get(),
            goIdRetrofitProvider.get(),
            otpServiceRetrofitProvider.get(),
            appExecutorsProvider.get(),
            sharedPrefsUtilsProvider.get());
  }

  /**
   * Static builder equal to the constructor, taking the module and the six Providers in the same
   * order.
   */
  public static AuthModule_ProvideAuthRepoFactory create(
          AuthModule module,
          Provider<GoPlay> appContextProvider,
          Provider<Gson> gsonProvider,
          Provider<Retrofit> goIdRetrofitProvider,
          Provider<Retrofit> otpServiceRetrofitProvider,
          Provider<AppExecutors> appExecutorsProvider,
          Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new AuthModule_ProvideAuthRepoFactory(
            module,
            appContextProvider,
            gsonProvider,
            goIdRetrofitProvider,
            otpServiceRetrofitProvider,
            appExecutorsProvider,
            sharedPrefsUtilsProvider);
  }

  /** Proxies {@link AuthModule#provideAuthRepo(GoPlay, Gson, Retrofit, Retrofit, AppExecutors, SharedPrefsUtils)}. */
  public static RetrofitClients provideAuthRepo(
          AuthModule instance,
          GoPlay appContext,
          Gson gson,
          Retrofit goIdRetrofit,
          Retrofit otpServiceRetrofit,
          AppExecutors appExecutors,
          SharedPrefsUtils sharedPrefsUtils) {
    // The module result goes through CommonUtils2.checkProvidesNotNull before it is returned, so
    // any handling of a null result lives there.
    RetrofitClients authRepo =
            instance.provideAuthRepo(appContext, gson, goIdRetrofit, otpServiceRetrofit, appExecutors, sharedPrefsUtils);
    CommonUtils2.checkProvidesNotNull(authRepo);
    return authRepo;
  }
}
