/*
 * Provider that builds a PlayRepo from a Retrofit-created PlayAPIService and a Gson instance,
 * taking both from their providers on each get call. Each call returns a new PlayRepo, and the
 * stored module is only touched through getClass.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.play.api.PlayAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlayRepoProvider implements Provider {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public final Provider<Gson> gsonProvider;

    public PlayRepoProvider(AppModule module, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        Retrofit retrofit = retrofitProvider.get();
        Gson mapper = gsonProvider.get();

        // getClass is called for its side effect: a null module throws a NullPointerException
        // here.
        module.getClass();

        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit creates the PlayAPIService implementation from the interface; a null result
        // fails the check below.
        PlayAPIService playAPIService = retrofit.create(PlayAPIService.class);
        Intrinsics.checkNotNullExpressionValue(playAPIService, "retrofit.create(PlayAPIService::class.java)");

        // A null Gson from its provider throws here, before the repo is built.
        Intrinsics.checkNotNull(mapper);
        return new PlayRepo(playAPIService, mapper);
    }
}
