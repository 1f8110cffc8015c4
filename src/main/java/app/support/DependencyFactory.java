/*
 * Provides one of two repositories, chosen by providerId: 0 builds a WatchReportRepo and any other
 * value builds a TippingRepository. Each get() call pulls a value from all five providers before
 * checking them, then constructs a new repository. The module and the last two providers hold
 * different types in each branch, so the field names only describe branch 0.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService;
import com.telvazo.android.data.repo.tipping.TippingRepository;
import com.telvazo.android.data.repo.tipping.api.TippingAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DependencyFactory implements Provider {

    /**
     * Selects the branch in get(). 0 builds the watch report repository and any other value builds
     * the tipping repository.
     */
    public final int providerId;
    /**
     * Cast to AppModule in branch 0 and to FormattingKt otherwise. get() only calls getClass() on
     * it, which throws NullPointerException if it is null.
     */
    public final Object module;
    public final Provider appProvider;
    public final Provider gsonProvider;
    public final Provider retrofitProvider;
    /**
     * Yields AppExecutors when providerId is 0 and a TippingAPIService otherwise. A provider of
     * the wrong kind makes the cast in get() throw ClassCastException.
     */
    public final Provider serviceProvider;
    /**
     * Yields the database when providerId is 0 and a DetailsAPIService otherwise.
     */
    public final Provider dbProvider;

    public DependencyFactory(Object obj, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i) {
        this.providerId = i;
        this.module = obj;
        this.appProvider = provider;
        this.gsonProvider = provider2;
        this.retrofitProvider = provider3;
        this.serviceProvider = provider4;
        this.dbProvider = provider5;
    }

    public final Object get() {
        int i = this.providerId;
        switch (i) {
            case 0:
                AppModule appModule = (AppModule) this.module;
                GoPlay goPlay = (GoPlay) this.appProvider.get();
                Gson gson = (Gson) this.gsonProvider.get();
                Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
                AppExecutors appExecutors = (AppExecutors) this.serviceProvider.get();
                GoPlayDB goPlayDB = (GoPlayDB) this.dbProvider.get();
                appModule.getClass();
                // The checks use the parameter names of the repository module's factory method.
                Intrinsics.checkNotNullParameter(goPlay, "app");
                Intrinsics.checkNotNullParameter(gson, "gson");
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
                Intrinsics.checkNotNullParameter(goPlayDB, "goPlayContentDatabase");
                return new WatchReportRepo(goPlay, gson, retrofit, goPlayDB);
            default:
                FormattingKt formattingKt = (FormattingKt) this.module;
                GoPlay goPlay2 = (GoPlay) this.appProvider.get();
                Gson gson2 = (Gson) this.gsonProvider.get();
                Retrofit retrofit2 = (Retrofit) this.retrofitProvider.get();
                TippingAPIService tippingAPIService = (TippingAPIService) this.serviceProvider.get();
                DetailsAPIService detailsAPIService = (DetailsAPIService) this.dbProvider.get();
                formattingKt.getClass();
                // In this branch the two services are checked by name, while the app, gson and
                // retrofit values get unnamed checks.
                Intrinsics.checkNotNullParameter(tippingAPIService, "tippingAPIService");
                Intrinsics.checkNotNullParameter(detailsAPIService, "detailsAPIService");
                Intrinsics.checkNotNull(goPlay2);
                Intrinsics.checkNotNull(gson2);
                Intrinsics.checkNotNull(retrofit2);
                return new TippingRepository(goPlay2, gson2, retrofit2, tippingAPIService, detailsAPIService);
        }
    }
}
