/*
 * Supplies a PurchaseHistorySyncWorker.Factory built from four injected providers. Each get call
 * resolves every provider afresh and builds a new factory. It passes Retrofit, Gson, the EventSink
 * and the database in that order, which must match the Factory constructor's parameter order.
 */
package com.telvazo.android.presentation.inAppPurchase.work;

import app.support.EventSink;

import com.google.gson.Gson;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PurchaseHistorySyncWorkerFactory implements Provider<Object> {
    public final Provider<GoPlayDB> goPlayDbProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<EventSink> settingsProvider;
    public final Provider<Retrofit> retrofitProvider;

    @Override
    public final Object get() {
        return new PurchaseHistorySyncWorker.Factory(
                this.retrofitProvider.get(),
                this.gsonProvider.get(),
                this.settingsProvider.get(),
                this.goPlayDbProvider.get());
    }

    public PurchaseHistorySyncWorkerFactory(Provider<Retrofit> retrofitProvider,
                                     Provider<Gson> gsonProvider,
                                     Provider<EventSink> settingsProvider,
                                     Provider<GoPlayDB> goPlayDbProvider) {

        super();
        this.retrofitProvider = retrofitProvider;
        this.gsonProvider = gsonProvider;
        this.settingsProvider = settingsProvider;
        this.goPlayDbProvider = goPlayDbProvider;
    }
}
