package app.support;

import android.content.Context;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * What the inbox screens reach the inbox backend through: its Retrofit (the "InboxService" one),
 * with the app context, Gson and executors it was built with.
 */
public final class InboxRepository {
    public final Context appContext;
    public final Gson gson;
    public final Retrofit retrofit;
    public final AppExecutors appExecutors;

    public InboxRepository(Context appContext, Gson gson, Retrofit retrofit, AppExecutors appExecutors) {
        this.appContext = appContext;
        this.gson = gson;
        this.retrofit = retrofit;
        this.appExecutors = appExecutors;
    }
}
