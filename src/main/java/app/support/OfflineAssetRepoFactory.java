/*
 * Factory that builds a new OfflineAssetRepo on every get() from five injected providers. It first
 * resolves each dependency from its provider, then passes each value to NullChecks.checkParameter
 * with the repository's parameter name, and then constructs the repository.
 */
package app.support;

import com.brightcove.player.edge.OfflineCatalog;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OfflineAssetRepoFactory implements Factory {
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<GoPlayDB> databaseProvider;
    public final Provider<GoPlay> goPlayProvider;
    public final AppModule module;
    public final Provider<OfflineCatalog> offlineCatalogProvider;
    public final Provider<Retrofit> retrofitProvider;

    /**
     * Constructor parameters come in the order module, app, offline catalog, Retrofit, executors,
     * database, which is not the field declaration order.
     */
    public OfflineAssetRepoFactory(AppModule module, Provider<GoPlay> goPlayProvider, Provider<OfflineCatalog> offlineCatalogProvider, Provider<Retrofit> retrofitProvider, Provider<AppExecutors> appExecutorsProvider, Provider<GoPlayDB> databaseProvider) {
        this.module = module;
        this.goPlayProvider = goPlayProvider;
        this.offlineCatalogProvider = offlineCatalogProvider;
        this.retrofitProvider = retrofitProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        // All five providers are resolved before any check runs.
        GoPlay goPlay = this.goPlayProvider.get();
        OfflineCatalog offlineCatalog = this.offlineCatalogProvider.get();
        Retrofit retrofit = this.retrofitProvider.get();
        AppExecutors appExecutors = this.appExecutorsProvider.get();
        GoPlayDB goPlayDB = this.databaseProvider.get();
        // The check labels use the repository's parameter names, such as retrofitAPI and
        // goPlayContentDatabase, not the provider field names.
        NullChecks.checkParameter(goPlay, "goPlay");
        NullChecks.checkParameter(offlineCatalog, "offlineCatalog");
        NullChecks.checkParameter(retrofit, "retrofitAPI");
        NullChecks.checkParameter(appExecutors, "appExecutors");
        NullChecks.checkParameter(goPlayDB, "goPlayContentDatabase");
        // The argument order must match the OfflineAssetRepo constructor: app, catalog, Retrofit,
        // executors, database.
        return new OfflineAssetRepo(goPlay, offlineCatalog, retrofit, appExecutors, goPlayDB);
    }
}
