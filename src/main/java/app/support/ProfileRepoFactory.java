/*
 * Dagger-style provider that builds a ProfileRepo from seven injected dependencies. Each get call
 * pulls every dependency from its own provider and constructs a new repository, caching nothing
 * itself. The application, Gson, two Retrofit clients, executors, shared preferences and database
 * are passed straight through in that order.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.profile.ProfileRepo;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileRepoFactory implements Provider {

    public final AppModule module;
    public final Provider<GoPlay> appProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<Retrofit> retrofitProvider;
    /**
     * A second Retrofit client distinct from retrofitProvider, and the OTP client must stay second
     * when passed on.
     */
    public final Provider<Retrofit> otpRetrofitProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<SharedPrefsUtils> sharedPrefsProvider;
    public final Provider<GoPlayDB> dbProvider;

    public ProfileRepoFactory(
            final AppModule module,
            final Provider<GoPlay> appProvider,
            final Provider<Gson> gsonProvider,
            final Provider<Retrofit> retrofitProvider,
            final Provider<Retrofit> otpRetrofitProvider,
            final Provider<AppExecutors> appExecutorsProvider,
            final Provider<SharedPrefsUtils> sharedPrefsProvider,
            final Provider<GoPlayDB> dbProvider
    ) {
        this.module = module;
        this.appProvider = appProvider;
        this.gsonProvider = gsonProvider;
        this.retrofitProvider = retrofitProvider;
        this.otpRetrofitProvider = otpRetrofitProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        // The arguments must match ProfileRepo's parameter order. Swapping the two Retrofit
        // providers would still compile but would hand each client to the wrong role.
        return new ProfileRepo(
                this.appProvider.get(),
                this.gsonProvider.get(),
                this.retrofitProvider.get(),
                this.otpRetrofitProvider.get(),
                this.appExecutorsProvider.get(),
                this.sharedPrefsProvider.get(),
                this.dbProvider.get()
        );
    }
}
