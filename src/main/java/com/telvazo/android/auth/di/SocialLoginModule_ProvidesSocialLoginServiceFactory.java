/*
 * Provider for the NewLoginGatewayService Retrofit interface. get() fetches a Retrofit instance
 * and asks SocialLoginModule to create the service from it. Nothing is cached, so each get() makes
 * a new proxy.
 */
package com.telvazo.android.auth.di;

import dagger.internal.Preconditions;

import com.telvazo.android.data.repo.newgateway.api.NewLoginGatewayService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public final class SocialLoginModule_ProvidesSocialLoginServiceFactory implements Provider<NewLoginGatewayService> {
  private final SocialLoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SocialLoginModule_ProvidesSocialLoginServiceFactory(SocialLoginModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewLoginGatewayService get() {
    // The Retrofit returned by the provider sets the base URL and converters the service's calls
    // use. The module tags this parameter AuthenticationGoplay.
    return providesSocialLoginService(module, retrofitProvider.get());
  }

  public static SocialLoginModule_ProvidesSocialLoginServiceFactory create(SocialLoginModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SocialLoginModule_ProvidesSocialLoginServiceFactory(module, retrofitProvider);
  }

  public static NewLoginGatewayService providesSocialLoginService(SocialLoginModule instance,
      Retrofit retrofit) {
    NewLoginGatewayService service = instance.providesSocialLoginService(retrofit);
    // Dagger's Preconditions throws a NullPointerException if the module returned null, rather
    // than passing null on to dependants.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
