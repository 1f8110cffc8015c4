/*
 * Dependency provider in which kind picks what get builds from the owner module and three
 * providers. Kind 0 reads an HTTP client, base URL and Gson from the providers and assembles a
 * Retrofit instance. Any other kind reads a downloads activity, profile repository and club
 * repository from the same three slots and returns a ProfileViewModel scoped to that activity. The
 * provider fields are named for kind 0, so what each one supplies depends on kind.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.downloads.activity.DownloadsActivity;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DependencyFactory2 implements Provider{
    public final int kind;
    public final Object owner;
    public final Provider okHttpProvider;
    public final Provider baseUrlProvider;
    public final Provider gsonProvider;

    public DependencyFactory2(Object owner, Provider okHttpProvider, Provider baseUrlProvider, Provider gsonProvider, int kind){
        this.kind = kind;
        this.owner = owner;
        this.okHttpProvider = okHttpProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get(){
        switch(kind){
            case 0:
                NetworkModule networkModule = (NetworkModule)owner;
                OkHttpClient okHttpClient = (OkHttpClient)okHttpProvider.get();
                String baseURL = (String)baseUrlProvider.get();
                Gson gson = (Gson)gsonProvider.get();
                // Calling getClass on the module only dereferences it, failing with a
                // NullPointerException if no module was supplied; the module is not used
                // otherwise.
                networkModule.getClass();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(baseURL, "baseURL");
                Intrinsics.checkNotNullParameter(gson, "gson");

                // Retrofit asks call adapter factories in the order they were added, so the RxJava
                // adapter is offered each service return type before the local response adapter.
                // Gson converts the bodies.
                Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(new ResponseCallAdapterFactory())
                    .client(okHttpClient)
                    .baseUrl(baseURL)
                    .build();
                Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .a\u2026URL)\n            .build()");
                return retrofit;
            default:
                DownloadsModule downloadsModule = (DownloadsModule)owner;
                DownloadsActivity downloadsActivity = (DownloadsActivity)okHttpProvider.get();
                ProfileRepo profileRepo = (ProfileRepo)baseUrlProvider.get();
                GoClubRepo goClubRepo = (GoClubRepo)gsonProvider.get();
                downloadsModule.getClass();
                Intrinsics.checkNotNullParameter(downloadsActivity, "downloadsActivity");
                Intrinsics.checkNotNullParameter(profileRepo, "profileRepo");
                Intrinsics.checkNotNullParameter(goClubRepo, "goClubRepo");

                ProfileViewModelFactory2 factory = new ProfileViewModelFactory2(profileRepo, goClubRepo);
                ProfileViewModel profileViewModel;
                // ViewModelProvider returns the ProfileViewModel already stored for this activity
                // if one exists, and uses the factory only to create it the first time.
                profileViewModel  = new ViewModelProvider(
                        downloadsActivity,
                        factory
                ).get(ProfileViewModel.class);
                dagger.internal.Preconditions.checkNotNullFromProvides(profileViewModel);
                return profileViewModel;
        }
    }
}
