package app.support;

import app.support.fx1;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Named;

import retrofit2.Retrofit;

public final class RetrofitClients {

    public Retrofit goIdRetrofit;

    public final AppExecutors appExecutors;

    public Retrofit otpRetrofit;

    public RetrofitClients(Context context, Gson gson, @Named("AuthGOID") Retrofit retrofit, @Named("OTPService") Retrofit retrofit2, AppExecutors appExecutors,
                           SharedPrefsUtils sharedPrefsUtils) {
        fx1.f(context, "appContext");
        fx1.f(gson, "gson");
        fx1.f(retrofit, "goIdRetrofit");
        fx1.f(retrofit2, "otpServiceRetrofit");
        fx1.f(appExecutors, "appExecutors");
        fx1.f(sharedPrefsUtils, "sharedPrefsUtils");
        this.goIdRetrofit = retrofit;
        this.otpRetrofit = retrofit2;
        this.appExecutors = appExecutors;
    }
}
