/*
 * Builds a configured OkHttpClient from injected parts each time get is called. It sets the cache,
 * the connection pool, the timeouts, the interceptors and the authenticator. Logging interceptors
 * are added only when the injected flag is true. The finished client is registered with
 * HttpClientUtils before it is returned.
 */
package app.support;

import android.content.Context;

import com.telvazo.android.data.authenticator.NetworkAuthenticator;
import com.telvazo.android.data.interceptor.GoPlayHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider2 implements ObjectFactory {
   public final NetworkModule module;
   public final Provider<GoPlayHeaderInterceptor> headerInterceptorProvider;
   public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
   public final Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider;
   public final Provider<ConnectionPool> connectionPoolProvider;
   public final Provider<Cache> cacheProvider;
   public final Provider<Context> contextProvider;
   public final Provider<SignatureHeaderInterceptor> signatureHeaderInterceptorProvider;
   public final Provider<NetworkAuthenticator> authenticatorProvider;
   /**
    * Decides whether the logging, curl and pass-through interceptors are attached to the client.
    */
   public final Provider<Boolean> loggingEnabledProvider;

   public OkHttpClientProvider2(
      NetworkModule module,
      Provider<GoPlayHeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider,
      Provider<ConnectionPool> connectionPoolProvider,
      Provider<Cache> cacheProvider,
      Provider<Context> contextProvider,
      Provider<SignatureHeaderInterceptor> signatureHeaderInterceptorProvider,
      Provider<NetworkAuthenticator> authenticatorProvider,
      Provider<Boolean> loggingEnabledProvider
   ) {
      this.module = module;
      this.headerInterceptorProvider = headerInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.curlLoggerInterceptorProvider = curlLoggerInterceptorProvider;
      this.connectionPoolProvider = connectionPoolProvider;
      this.cacheProvider = cacheProvider;
      this.contextProvider = contextProvider;
      this.signatureHeaderInterceptorProvider = signatureHeaderInterceptorProvider;
      this.authenticatorProvider = authenticatorProvider;
      this.loggingEnabledProvider = loggingEnabledProvider;
   }

   /**
    * Each call creates a new builder and client. Every provider is queried up front, including the
    * logging ones when logging is off.
    */
   @Override
   public Object get() {
      GoPlayHeaderInterceptor headerInterceptor = this.headerInterceptorProvider.get();
      HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
      CurlLoggerInterceptor curlLoggerInterceptor = this.curlLoggerInterceptorProvider.get();
      ConnectionPool connectionPool = this.connectionPoolProvider.get();
      Cache cache = this.cacheProvider.get();
      Context context = this.contextProvider.get();
      SignatureHeaderInterceptor signatureHeaderInterceptor = this.signatureHeaderInterceptorProvider.get();
      NetworkAuthenticator authenticator = this.authenticatorProvider.get();
      boolean loggingEnabled = this.loggingEnabledProvider.get().booleanValue();
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.cache(cache);
      builder.connectionPool(connectionPool);
      // Read, write and connect timeouts are all 15 seconds.
      TimeUnit unit = TimeUnit.SECONDS;
      builder.readTimeout(15L, unit);
      builder.writeTimeout(15L, unit);
      builder.connectTimeout(15L, unit);
      // Application interceptors run in the order they are added: header, context, signature, host
      // override, then the logging and pass-through interceptors when logging is enabled. Changing
      // this order changes what each interceptor sees.
      builder.addInterceptor(headerInterceptor);
      builder.addInterceptor(new ContextInterceptor(context));
      builder.addInterceptor(signatureHeaderInterceptor);
      builder.addInterceptor(new ApiHostOverride());
      // OkHttp calls the authenticator when a response asks for authentication, such as a 401.
      builder.authenticator(authenticator);
      if(loggingEnabled) {
         builder.addInterceptor(loggingInterceptor);
         // As a network interceptor, it runs only for calls that actually reach the network, so
         // responses served from the cache are not logged here.
         builder.addNetworkInterceptor(curlLoggerInterceptor);
         builder.addInterceptor(new PassThroughInterceptor(context));
      }

      OkHttpClient client = builder.build();
      // Registration happens before the client is returned, so the registry has it before the
      // caller first uses it.
      HttpClientUtils.registerClient(client);
      return client;
   }
}
