/*
 * Supplies the RetrofitClients object used for authentication. It is built from the app object,
 * Gson, two named Retrofit instances and the shared executor and preferences helpers.
 */
package com.telvazo.android.auth.di;

import app.support.AppExecutors;
import app.support.RetrofitClients;
import app.support.SharedPrefsUtils;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public final class AuthModule {

    @Singleton
    public final RetrofitClients provideAuthRepo(GoPlay appContext, Gson gson,
                                    @Named("AuthGOID") Retrofit goIdRetrofit,
                                    @Named("OTPService") Retrofit otpServiceRetrofit,
                                    AppExecutors appExecutors, SharedPrefsUtils sharedPrefsUtils) {
        return new RetrofitClients(appContext, gson, goIdRetrofit, otpServiceRetrofit, appExecutors, sharedPrefsUtils);
    }
}
