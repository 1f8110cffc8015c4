/*
 * Provides a Retrofit instance built from an OkHttp client, a base URL and Gson taken from three
 * providers. Each get call reads the providers again and builds a new Retrofit; no instance is
 * cached here.
 */
package app.support;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Provider {
    public final NetworkModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<String> baseUrlProvider;
    public final Provider<Gson> gsonProvider;

    public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        NetworkModule module = this.module;
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        String baseUrl = this.baseUrlProvider.get();
        Gson gson = this.gsonProvider.get();
        // Throws NullPointerException for a null module, so that case fails before anything is
        // built.
        module.getClass();
        NullChecks.checkParameter(okHttpClient, "okHttpClient");
        NullChecks.checkParameter(baseUrl, "baseURL");
        NullChecks.checkParameter(gson, "gson");
        // Gson converts bodies; Retrofit tries call adapter factories in the order added, so the
        // RxJava adapter gets the first chance before AppCallAdapterFactory.
        Retrofit retrofit = new retrofit2.Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addCallAdapterFactory(new AppCallAdapterFactory()).client(okHttpClient).baseUrl(baseUrl).build();
        NullChecks.checkExpression(retrofit, "Builder()\n            .a\u2026URL)\n            .build()");
        return retrofit;
    }
}
