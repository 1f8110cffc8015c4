/*
 * Provider that builds an order repository. Each get call fetches Retrofit and Gson from their
 * providers, creates the MobileOrderAPIService proxy and wraps both in a new MobileOrderRepo.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.data.repo.order.api.MobileOrderAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderServiceFactory implements Provider {
   public final AppModule module;
   public final Provider<Retrofit> retrofitProvider;
   public final Provider<Gson> gsonProvider;

   public OrderServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
      this.gsonProvider = gsonProvider;
   }

   @Override
   public final Object get() {
      Retrofit retrofit = this.retrofitProvider.get();
      Gson gson = this.gsonProvider.get();
      // Each null check here throws if a provider or Retrofit yields null, so no repository is
      // built half-wired.
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      Object created = retrofit.create(MobileOrderAPIService.class);
      Intrinsics.checkNotNullExpressionValue(created, "retrofit.create(MobileOrderAPIService::class.java)");
      MobileOrderAPIService service = (MobileOrderAPIService) created;
      Intrinsics.checkNotNull(gson);
      return new com.telvazo.android.data.repo.order.MobileOrderRepo(service, gson);
   }
}
