/*
 * Factory for a DataRepository that holds six injected values. Each get call pulls a Gson,
 * Retrofit, AppExecutors, SessionStore and database from their providers and passes them to a new
 * repository.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryFactory implements cz0 {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<Retrofit> retrofitProvider;

  /**
   * This provider supplies AppExecutors, which becomes the repository's third constructor
   * argument.
   */
  public final Provider<AppExecutors> dataStoreProvider;

  public final Provider<SessionStore> sessionProvider;

  public final Provider<GoPlayDB> databaseProvider;

  public RepositoryFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider, Provider<AppExecutors> dataStoreProvider,
      Provider<SessionStore> sessionProvider, Provider<GoPlayDB> databaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object get() {
    Gson gson = gsonProvider.get();
    Retrofit retrofit = retrofitProvider.get();
    AppExecutors executors = dataStoreProvider.get();
    SessionStore session = sessionProvider.get();
    GoPlayDB database = databaseProvider.get();
    return new DataRepository(gson, retrofit, executors, session, database);
  }
}
