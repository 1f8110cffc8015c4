/*
 * Provider that builds one of two objects, chosen by providerId, from a module object and three
 * other providers. Id 0 builds a Retrofit instance from an OkHttpClient, a base URL and a Gson.
 * Any other id obtains the activity-scoped SharedViewModel2 and injects a cast controller and a
 * recommendation contract into it. Each get() call reads the three providers again, in order.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.downloads.activity.DownloadsActivity;
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProviderFactory4 implements Provider {
   /**
    * Cast to NetworkModule or DownloadsViewModelModule, depending on providerId. Only getClass()
    * is called on it, which throws NullPointerException when it is null.
    */
   public final Object module;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   /**
    * 0 selects the Retrofit branch; every other value selects the view-model branch.
    */
   public final int providerId;

   public ProviderFactory4(Object module, Provider firstProvider, Provider secondProvider, Provider thirdProvider, int providerId) {
      this.providerId = providerId;
      this.module = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Object get() {
      Object result = null;
      switch (this.providerId) {
         case 0:
            NetworkModule service = (NetworkModule) this.module;
            OkHttpClient okHttpClient = (OkHttpClient) this.firstProvider.get();
            String baseURL = (String) this.secondProvider.get();
            Gson gson = (Gson) this.thirdProvider.get();
            service.getClass();
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            Intrinsics.checkNotNullParameter(baseURL, "baseURL");
            Intrinsics.checkNotNullParameter(gson, "gson");
            // Retrofit tries call adapter factories in registration order, so the RxJava adapter
            // is consulted before AppCallAdapterFactory; Gson converts the bodies.
            result = (new Retrofit.Builder()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addCallAdapterFactory(new AppCallAdapterFactory()).client(okHttpClient).baseUrl(baseURL).build();
            Intrinsics.checkNotNullExpressionValue(result, "Builder()\n            .a\u2026URL)\n            .build()");
            break;
         default:
            DownloadsViewModelModule viewModelFactory = (DownloadsViewModelModule) this.module;
            DownloadsActivity activity = (DownloadsActivity) this.firstProvider.get();
            GoPlayCastPlayerController goPlayCastPlayerController = (GoPlayCastPlayerController) this.secondProvider.get();
            RecommendationPerformerContract recommendationContract = (RecommendationPerformerContract) this.thirdProvider.get();
            viewModelFactory.getClass();
            Intrinsics.checkNotNullParameter(activity, "downloadsActivity");
            Intrinsics.checkNotNullParameter(goPlayCastPlayerController, "goPlayCastPlayerController");
            Intrinsics.checkNotNullParameter(recommendationContract, "recommendationPerformerContract");
            // An activity-scoped ViewModelProvider returns the same SharedViewModel2 while that
            // activity's store lives. Repeated get() calls therefore overwrite the two fields on
            // one shared instance.
            androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(activity);
            result = viewModelProvider.get(SharedViewModel2.class);
            SharedViewModel2 viewModel = (SharedViewModel2) result;
            viewModel.getClass();
            viewModel.goPlayCastPlayerController = goPlayCastPlayerController;
            viewModel.recommendationPerformerContract = recommendationContract;
      }
      return result;
   }
}
