/*
 * Provider whose kind field selects which of two objects it builds on each get call. Kind 0 treats
 * module as a NetworkModule and assembles a Retrofit instance from the OkHttp client, base URL and
 * Gson supplied by the three providers. Any other kind treats module as AnalyticsEvents and builds
 * a BookshelfUtils around a details fragment, with two view models placed in its state map.
 * Nothing is cached, so every get returns a new object.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceProviderFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider tertiaryProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NetworkModule retrofitModule = (NetworkModule) this.module;
                OkHttpClient okHttpClient = (OkHttpClient) this.primaryProvider.get();
                String baseUrl = (String) this.secondaryProvider.get();
                Gson gson = (Gson) this.tertiaryProvider.get();
                // getClass() throws NullPointerException when module is null, and its result is
                // discarded. The same holds for the matching call in the other branch.
                retrofitModule.getClass();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(baseUrl, "baseURL");
                Intrinsics.checkNotNullParameter(gson, "gson");
                // Retrofit tries call adapter factories in the order they were added, so the
                // RxJava adapter gets first claim on each return type before
                // ResponseCallAdapterFactory. The base URL must end in a slash, or Retrofit
                // rejects it.
                Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addCallAdapterFactory(new ResponseCallAdapterFactory())
                        .client(okHttpClient).baseUrl(baseUrl).build();
                Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .a\u2026URL)\n            .build()");
                return retrofit;
            // Every kind other than 0 lands here, not only kind 1.
            default:
                AnalyticsEvents analyticsEvents = (AnalyticsEvents) this.module;
                GoPlayDetailsFragment2 detailsFragment = (GoPlayDetailsFragment2) this.primaryProvider.get();
                ProfileViewModel profileViewModel = (ProfileViewModel) this.secondaryProvider.get();
                OfflineAssetViewModel offlineAssetViewModel = (OfflineAssetViewModel) this.tertiaryProvider.get();
                analyticsEvents.getClass();
                Intrinsics.checkNotNullParameter(detailsFragment, "detailsFragment");
                Intrinsics.checkNotNullParameter(profileViewModel, "profileViewModel");
                Intrinsics.checkNotNullParameter(offlineAssetViewModel, "offlineAssetViewModel");
                BookshelfUtils bookshelfUtils = new BookshelfUtils(detailsFragment);
                // The two view models go into the state map under the fixed string keys
                // ProfileViewModel and OfflineViewModel.
                bookshelfUtils.getStateMap().put("ProfileViewModel", profileViewModel);
                bookshelfUtils.getStateMap().put("OfflineViewModel", offlineAssetViewModel);
                return bookshelfUtils;
        }
    }

    /**
     * get calls the providers in the order primary, secondary, tertiary and casts their results.
     * Each provider must therefore yield the type that the chosen kind expects in that position.
     */
    public ServiceProviderFactory(Object module, Provider provider, Provider provider2, Provider provider3, int kind) {
        this.kind = kind;
        this.module = module;
        this.primaryProvider = provider;
        this.secondaryProvider = provider2;
        this.tertiaryProvider = provider3;
    }
}
