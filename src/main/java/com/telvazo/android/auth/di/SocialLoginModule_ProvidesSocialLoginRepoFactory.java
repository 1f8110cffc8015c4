/*
 * Provider for the social-login repository. get() fetches an application Context, the gateway
 * service and a Retrofit from three providers, and lets SocialLoginModule combine them. The
 * service input has the type built by the service provider in this package. Depending on which
 * provider is passed in, each repo may therefore come with its own Retrofit proxy.
 */
package com.telvazo.android.auth.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo;
import com.telvazo.android.data.repo.newgateway.api.NewLoginGatewayService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider for NewLoginGatewayRepo. It caches nothing, so each get() builds a new repository
 * from freshly fetched dependencies.
 */
@SuppressWarnings("unused")
public final class SocialLoginModule_ProvidesSocialLoginRepoFactory implements Provider<NewLoginGatewayRepo> {
  private final SocialLoginModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<NewLoginGatewayService> newLoginGatewayServiceProvider;

  /**
   * Which Retrofit arrives depends on the provider passed in. The module parameter expects the one
   * qualified AuthorizedGOID, which is separate from the Retrofit used to build the service.
   */
  private final Provider<Retrofit> authenticatedRetrofitProvider;

  public SocialLoginModule_ProvidesSocialLoginRepoFactory(SocialLoginModule module,
      Provider<Context> appContextProvider,
      Provider<NewLoginGatewayService> newLoginGatewayServiceProvider,
      Provider<Retrofit> authenticatedRetrofitProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.newLoginGatewayServiceProvider = newLoginGatewayServiceProvider;
    this.authenticatedRetrofitProvider = authenticatedRetrofitProvider;
  }

  @Override
  public NewLoginGatewayRepo get() {
    // Dependencies are fetched in the order context, service, Retrofit, following Java's
    // left-to-right argument evaluation.
    return providesSocialLoginRepo(module, appContextProvider.get(), newLoginGatewayServiceProvider.get(), authenticatedRetrofitProvider.get());
  }

  public static SocialLoginModule_ProvidesSocialLoginRepoFactory create(SocialLoginModule module,
      Provider<Context> appContextProvider,
      Provider<NewLoginGatewayService> newLoginGatewayServiceProvider,
      Provider<Retrofit> authenticatedRetrofitProvider) {
    return new SocialLoginModule_ProvidesSocialLoginRepoFactory(module, appContextProvider, newLoginGatewayServiceProvider, authenticatedRetrofitProvider);
  }

  public static NewLoginGatewayRepo providesSocialLoginRepo(SocialLoginModule instance,
      Context appContext, NewLoginGatewayService newLoginGatewayService,
      Retrofit authenticatedRetrofit) {
    NewLoginGatewayRepo repository = instance.providesSocialLoginRepo(appContext, newLoginGatewayService, authenticatedRetrofit);
    // Dagger's Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
    // returned null, so callers never receive a null repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
