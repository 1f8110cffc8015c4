/*
 * Provider that builds a new DetailsRepository each time get is called. It pulls a context, a Gson
 * instance, executors and the details API service from their own providers at that moment.
 */
package app.support;

import android.content.Context;

import com.google.gson.Gson;
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService;

import javax.inject.Provider;

public final class EmDetailsFactory implements Provider {

    public final AnalyticsEvents module;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<DetailsAPIService> serviceProvider;

    public EmDetailsFactory(AnalyticsEvents module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppExecutors> executorsProvider, Provider<DetailsAPIService> serviceProvider) {
        this.module = module;

        this.contextProvider = contextProvider;

        this.gsonProvider = gsonProvider;

        this.executorsProvider = executorsProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // The providers are read inside get rather than in the constructor, so each repository
        // receives whatever they supply at call time.
        Context context = this.contextProvider.get();

        Gson gson = this.gsonProvider.get();

        AppExecutors executors = this.executorsProvider.get();
        // Nothing is cached, so two calls produce two separate repositories.
        return new DetailsRepository(context, gson, executors, this.serviceProvider.get());
    }
}
