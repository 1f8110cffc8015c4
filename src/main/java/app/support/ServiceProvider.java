/*
 * Injection provider whose kind decides what get() builds, each from Retrofit. Kind 0 and any kind
 * above 2 give a DetailsAPIService. Kind 1 gives a SearchRepo2 over a search API service, and kind
 * 2 gives a RecommendationPerformerService. The meaning of module and retrofitProvider changes
 * with the kind, so the constructor arguments must match it.
 */
package app.support;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService;
import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService;
import com.telvazo.android.data.repo.search.api.SearchAPIService2;
import com.telvazo.android.data.repo.search.repo.SearchRepo2;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceProvider implements Provider {
    public final int kind;
    public final Provider retrofitProvider;
    /**
     * Kind 0 and the default path expect a DetailsModule, kind 2 a RecommendationModule, and kind
     * 1 a Provider of Retrofit.
     */
    public final Object module;

    public ServiceProvider(Object module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return provideDetailsService();
            case 1:
                // For kind 1 the roles are swapped: retrofitProvider yields the app object and
                // module is the Retrofit provider, as the two-argument constructor sets them.
                GoPlay app = (GoPlay)retrofitProvider.get();
                Retrofit retrofit =  (Retrofit) ((Provider)module).get();
                NullChecks.checkParameter(retrofit, "retrofit");


                NullChecks.checkNotNull(app);

                Object created = retrofit.create(SearchAPIService2.class);
                NullChecks.checkExpression(created, "retrofit.create(SearchAPIService2::class.java)");
                SearchAPIService2 apiService = (SearchAPIService2) created;

                SearchRepo2 searchRepo = new SearchRepo2(app, apiService);
                return searchRepo;
            case 2:
                RecommendationModule recommendationModule = (RecommendationModule) module;
                retrofit =  (Retrofit) retrofitProvider.get();

                recommendationModule.getClass();
                NullChecks.checkParameter(retrofit, "retrofit");
                Object service = retrofit.create(RecommendationPerformerService.class);
                CommonUtils2.checkProvidesNotNull(service);

                return service;
            default:
                return (Object) provideDetailsService();
        }
    }


    public ServiceProvider(AppProvider appProvider, Provider retrofitSource) {
        this.kind = 1;
        // Stores the app provider in retrofitProvider and the Retrofit source in module, the
        // layout that case 1 of get() reads.
        this.retrofitProvider = appProvider;
        this.module = retrofitSource;
    }


    public final DetailsAPIService provideDetailsService() {
        // get() reaches here with kind 0 or a kind above 2. Both branches build the same service
        // and differ only in the check applied to the result.
        switch (kind) {
            case 0:
                DetailsModule detailsModule = (DetailsModule) module;
                Retrofit retrofit = (Retrofit) retrofitProvider.get();

                detailsModule.getClass();
                NullChecks.checkParameter(retrofit, "retrofit");
                Object created = retrofit.create(DetailsAPIService.class);
                NullChecks.checkExpression(created, "retrofit.create(DetailsAPIService::class.java)");

                return (DetailsAPIService) created;

            default:
                detailsModule = (DetailsModule) module;
                retrofit = (Retrofit) retrofitProvider.get();
                detailsModule.getClass();
                DetailsAPIService instance = retrofit.create(DetailsAPIService.class);
                CommonUtils2.checkProvidesNotNull(instance);
                return instance;
        }
    }
}
