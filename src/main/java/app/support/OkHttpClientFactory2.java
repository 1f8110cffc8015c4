/*
 * Factory whose get() takes the base OkHttpClient and the Context from their providers on every
 * call and returns a derived client that also runs AppHeadersInterceptor.
 */
package app.support;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory2 implements ValueFactory {
   public final Provider<Context> contextProvider;
   public final Provider<OkHttpClient> clientProvider;
   public final NetworkModule module;

   public OkHttpClientFactory2(NetworkModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
   }

   @Override
   public final Object get() {
      NetworkModule module = this.module;
      Context context = this.contextProvider.get();
      OkHttpClient client = this.clientProvider.get();
      // Throws NullPointerException when the module is null, before any client work starts.
      module.getClass();
      NullChecks.checkNotNullParameter(context, "context");
      NullChecks.checkNotNullParameter(client, "okHttpClient");
      // newBuilder keeps the base client's settings and shared pools, so the result differs only
      // by the added interceptor, and the base client is left as it was.
      OkHttpClient.Builder builder = client.newBuilder();
      builder.addInterceptor(new AppHeadersInterceptor(context));
      client = builder.build();
      CommonUtils2.checkProvidesNotNull(client);
      return client;
   }
}
