/*
 * One Provider class serves four bindings: two Retrofit API services, a repository holder and a
 * configured Gson. get() keeps no cache and builds its result on every call; for kinds 0 to 2 it
 * first pulls from the wrapped Provider, so that provider's own scoping decides whether the
 * Retrofit or repo instance is shared.
 */
package app.support;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.telvazo.android.data.gson.CatalogApiItemDeserializer;
import com.telvazo.android.data.gson.SearchResultModelDeserializer;
import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.search.SearchResultModel;
import com.telvazo.android.data.repo.iap.api.InAppPurchaseAPIService;
import com.telvazo.android.data.repo.promo.api.PromoAPIService;
import com.telvazo.android.presentation.seeAll.repo.SeeAllSearchRepo;

import java.util.Date;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Single provider class for several bindings. kind picks what get() builds, and source must match
 * that kind: a Provider of Retrofit for 0 and 1, a Provider of SeeAllSearchRepo for 2, and an
 * NetworkModule for any other kind.
 */
public final class ServiceFactory2 implements Provider {
    public final int kind;
    public final Object source;

    // Builds the dependency selected by kind from the wrapped provider or module.
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // If the source provider hands back null, checkNotNullParameter throws before
                // create is reached.
                Retrofit retrofit = (Retrofit) ((Provider) source).get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // create builds an implementation of the annotated interface; the null check after
                // it only guards the non-null return type.
                Object service = retrofit.create(InAppPurchaseAPIService.class);
                Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(InAppPur…seAPIService::class.java)");
                return (InAppPurchaseAPIService) service;
            case 1:
                Retrofit retrofit2 = (Retrofit) ((Provider) source).get();
                Intrinsics.checkNotNullParameter(retrofit2, "retrofit");
                Object service2 = retrofit2.create(PromoAPIService.class);
                Intrinsics.checkNotNullExpressionValue(service2, "retrofit.create(PromoAPIService::class.java)");
                return (PromoAPIService) service2;
            case 2:
                // The repository fetched on this call is wrapped in a new SearchRepoHolder.
                return new SearchRepoHolder((SeeAllSearchRepo) ((Provider) source).get());
            default:
                ((NetworkModule) source).getClass();
                // The module is only cast and null-checked by getClass(), so the Gson does not
                // depend on its state; IDENTITY keeps JSON names equal to field names, and three
                // adapters take over Date, SearchResultModel and CatalogApiItem.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).registerTypeAdapter(Date.class, new DateTypeAdapter()).registerTypeAdapter(SearchResultModel.class, new SearchResultModelDeserializer()).registerTypeAdapter(CatalogApiItem.class, new CatalogApiItemDeserializer()).create();
                Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          …())\n            .create()");
                return gson;
        }
    }

    public ServiceFactory2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
