/*
 * Builds a new TokenPurchaseHistorySyncWorkerWithRetry.Factory on each get call. It takes a
 * Retrofit client, a Gson instance and the GoPlayDB database from three injected providers, the
 * same inputs the non-retry factory uses.
 */
package com.telvazo.android.topuptoken.work;


import com.google.gson.Gson;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenPurchaseHistorySyncWorkerWithRetryFactory implements Provider {

    public final Provider<Retrofit> retrofitProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<GoPlayDB> goPlayDBProvider;

    public TokenPurchaseHistorySyncWorkerWithRetryFactory(Provider<Retrofit> retrofitProvider,
                                                          Provider<Gson> gsonProvider,
                                                          Provider<GoPlayDB> goPlayDBProvider) {
        this.retrofitProvider = retrofitProvider;
        this.gsonProvider = gsonProvider;
        this.goPlayDBProvider = goPlayDBProvider;
    }

    @Override
    public Object get() {
        // The class implements the raw Provider type, so callers get Object back and must cast it.
        // The three providers are queried once per call, in argument order.
        return new TokenPurchaseHistorySyncWorkerWithRetry.Factory(
                retrofitProvider.get(),
                gsonProvider.get(),
                goPlayDBProvider.get()
        );
    }
}
