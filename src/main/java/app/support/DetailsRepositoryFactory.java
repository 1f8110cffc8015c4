/*
 * Builds a new DetailFragmentRepo on each get, fetching the app, Gson, executors and API service
 * from their own providers every time.
 */
package app.support;

import app.support.Intrinsics;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService;

import javax.inject.Provider;

public final class DetailsRepositoryFactory implements Provider {
    public final AnalyticsEvents module;
    public final Provider<GoPlay> playProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<DetailsAPIService> serviceProvider;

    public DetailsRepositoryFactory(AnalyticsEvents module, dagger.internal.InstanceFactory playProvider, Provider gsonProvider, Provider appExecutorsProvider, Provider serviceProvider) {
        this.module = module;
        this.playProvider = playProvider;
        this.gsonProvider = gsonProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        AnalyticsEvents module = this.module;
        GoPlay app = playProvider.get();
        Gson gson = gsonProvider.get();
        AppExecutors appExecutors = appExecutorsProvider.get();
        DetailsAPIService service = serviceProvider.get();
        // getClass throws on a null module before the repository is built.
        module.getClass();
        // Each dependency is checked against null under its name before construction.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(service, "service");
        return new DetailFragmentRepo(app, gson, appExecutors, service);
    }
}
