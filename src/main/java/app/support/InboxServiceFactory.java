/*
 * Provider that assembles an InboxRepository. Each get() pulls the app context, Gson, Retrofit and
 * executors from their providers, checks each one, and returns a new repository; nothing is
 * cached, so any sharing depends on the providers themselves.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InboxServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<GoPlay> goPlayProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<AppExecutors> appExecutorsProvider;

    @Override
    public Object get() {
        // All four values are fetched before any of them is checked, so every provider's get()
        // runs on each call.
        GoPlay appContext = this.goPlayProvider.get();
        Gson gson = this.gsonProvider.get();
        Retrofit retrofit = this.retrofitProvider.get();
        AppExecutors appExecutors = this.appExecutorsProvider.get();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // The Retrofit value is checked under the name inboxServiceRetrofit.
        Intrinsics.checkNotNullParameter(retrofit, "inboxServiceRetrofit");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        // The raw Provider type means callers receive Object and must cast it to InboxRepository.
        return new InboxRepository(appContext, gson, retrofit, appExecutors);
    }

    public InboxServiceFactory(AppModule module, Provider<GoPlay> goPlayProvider, Provider<Gson> gsonProvider, Provider<Retrofit> retrofitProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.module = module;
        this.goPlayProvider = goPlayProvider;
        this.gsonProvider = gsonProvider;
        this.retrofitProvider = retrofitProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }
}
