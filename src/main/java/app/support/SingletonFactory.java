/*
 * Provider with two build modes, chosen by which constructor ran. Variant 0 derives an OkHttp
 * client from an injected client by adding a ContextInterceptor bound to the injected Context.
 * Variant 1 assembles AppDependencies from the app, database and event-sink providers. What source
 * holds depends on the variant. Each get() pulls values from the providers again and returns a
 * newly built object.
 */
package app.support;

import android.content.Context;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SingletonFactory implements Provider {
    // 0 builds the OkHttp client, 1 builds the app dependencies.
    public final int variant;
    /**
     * In variant 0 this holds the NetworkModule, and in variant 1 the provider of the EventSink.
     */
    public final Object source;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public SingletonFactory(NetworkModule networkModule, Provider contextProvider, Provider clientProvider) {
        this.variant = 0;
        this.source = networkModule;
        this.firstProvider = contextProvider;
        this.secondProvider = clientProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                {
                    NetworkModule networkModule = (NetworkModule) this.source;
                    Context context = (Context) this.firstProvider.get();
                    OkHttpClient okHttpClient = (OkHttpClient) this.secondProvider.get();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                    // newBuilder keeps the injected client's settings and shares its connection
                    // pool and dispatcher, so the result differs only by the added interceptor.
                    OkHttpClient client = okHttpClient.newBuilder().addInterceptor(new ContextInterceptor(context)).build();
                    CommonUtils2.checkProvidesNotNull(client);
                    return client;
                }
            default:
                // Every variant other than 0 takes this branch.
                return new AppDependencies((GoPlay) this.firstProvider.get(), (GoPlayDB) this.secondProvider.get(), (EventSink) ((Provider) this.source).get());
        }
    }

    public SingletonFactory(InstanceProvider appProvider, Provider dbProvider, InstanceProvider eventSinkProvider) {
        this.variant = 1;
        this.firstProvider = appProvider;
        this.secondProvider = dbProvider;
        this.source = eventSinkProvider;
    }
}
