/*
 * A dependency provider whose get builds one of two objects, chosen by providerId. Each call pulls
 * three inputs from the wrapped providers. Id 0 builds a Retrofit instance from a client, a base
 * URL and Gson, with Gson conversion plus RxJava and app call adapters. Any other id builds
 * BookshelfUtils around a downloads fragment and registers the profile and offline view models in
 * it.
 */
package app.support;

import javax.inject.Provider;
import app.support.Intrinsics;

public final class ProviderFactory2 implements Provider {
  @Override
  public Object get() {
    // Nothing is cached. Every get resolves the three providers again and returns a new object.
    switch (providerId) {
      case 0:
        NetworkModule module = (NetworkModule) this.module;
        okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) firstProvider.get();
        java.lang.String baseURL = (java.lang.String) secondProvider.get();
        com.google.gson.Gson gson = (com.google.gson.Gson) thirdProvider.get();
        
        retrofit2.Retrofit build = 
          new retrofit2.Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(new AppCallAdapterFactory())
            .client(okHttpClient)
            .baseUrl(baseURL)
            .build();
        Intrinsics.checkExpression(build, "Builder()\n            .a\u2026URL)\n            .build()");
        return build;
      // Covers every providerId other than 0.
      default:
        ComponentModule module2 = (ComponentModule) this.module;
        com.telvazo.android.downloads.view.HomeDownloadsFragment2 downloadsFragment = (com.telvazo.android.downloads.view.HomeDownloadsFragment2) firstProvider.get();
        ProfileViewModel profileViewModel = (ProfileViewModel) secondProvider.get();
        com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel offlineAssetViewModel = (com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel) thirdProvider.get();
        
        Intrinsics.checkParameter(downloadsFragment, "downloadsFragment");
        Intrinsics.checkParameter(profileViewModel, "profileViewModel");
        Intrinsics.checkParameter(offlineAssetViewModel, "offlineAssetViewModel");
        com.telvazo.android.common.bookshelf.BookshelfUtils BookshelfUtils = 
          new com.telvazo.android.common.bookshelf.BookshelfUtils(downloadsFragment);
        // The view models are stored under fixed string keys in the viewModels field.
        BookshelfUtils.viewModels.put("ProfileViewModel", profileViewModel);
        BookshelfUtils.viewModels.put("OfflineViewModel", offlineAssetViewModel);
        return BookshelfUtils;
    }
  }
  
  public final Object module;
  
  public final javax.inject.Provider firstProvider;
  
  public final javax.inject.Provider secondProvider;
  
  public final javax.inject.Provider thirdProvider;
  
  /**
   * Selects the branch in get: 0 builds the network client, and any other value builds the
   * bookshelf helper.
   */
  public final int providerId;
  
  public ProviderFactory2(Object module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int providerId) {
    this.providerId = providerId;
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }
}
