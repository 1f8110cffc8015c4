/*
 * Builds a new TokenPurchaseHistorySyncWorker.Factory on each get call, taking a Retrofit client,
 * a Gson instance and the GoPlayDB database from three injected providers.
 */
package com.telvazo.android.topuptoken.work;


import com.google.gson.Gson;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenPurchaseHistorySyncWorkerFactory implements Provider {

    public final Provider<Retrofit> retrofitProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<GoPlayDB> goPlayDBProvider;

    public TokenPurchaseHistorySyncWorkerFactory(Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider, Provider<GoPlayDB> goPlayDBProvider) {
        this.retrofitProvider = retrofitProvider;
        this.gsonProvider = gsonProvider;
        this.goPlayDBProvider = goPlayDBProvider;
    }

    @Override
    public Object get() {
        // The class implements the raw Provider type, so callers receive Object and must cast it.
        // Each provider's get runs once per call, in constructor-argument order.
        return new TokenPurchaseHistorySyncWorker.Factory(
                retrofitProvider.get(),
                gsonProvider.get(),
                goPlayDBProvider.get()
        );
    }
}
