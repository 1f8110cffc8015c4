/*
 * Holds two Retrofit clients and the app executors, all supplied through constructor injection.
 * The @Named qualifiers decide which Retrofit binding is stored in which field.
 */
package app.support;

import app.support.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Named;

import retrofit2.Retrofit;

public final class RetrofitClients {

    /**
     * Not final, so it can be reassigned after construction, unlike appExecutors.
     */
    public Retrofit goIdRetrofit;

    public final AppExecutors appExecutors;

    public Retrofit otpRetrofit;

    /**
     * The "AuthGOID" binding goes to goIdRetrofit and the "OTPService" binding goes to
     * otpRetrofit. Swapping the qualifiers would swap the clients.
     */
    public RetrofitClients(Context context, Gson gson, @Named("AuthGOID") Retrofit retrofit, @Named("OTPService") Retrofit retrofit2, AppExecutors appExecutors,
                           SharedPrefsUtils sharedPrefsUtils) {
        // Each argument is null-checked before anything is stored, so a missing binding fails at
        // construction.
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(retrofit, "goIdRetrofit");
        Intrinsics.checkNotNullParameter(retrofit2, "otpServiceRetrofit");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        this.goIdRetrofit = retrofit;
        this.otpRetrofit = retrofit2;
        this.appExecutors = appExecutors;
    }
}
