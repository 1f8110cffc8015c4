/*
 * Wires the social-login network layer: a Retrofit service interface built from one Retrofit
 * instance, and a NewLoginGatewayRepo that receives that service, the app context and a second
 * Retrofit.
 */
package com.telvazo.android.auth.di;

import app.support.Intrinsics;

import android.content.Context;

import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo;
import com.telvazo.android.data.repo.newgateway.api.NewLoginGatewayService;

import javax.inject.Named;

import retrofit2.Retrofit;

public final class SocialLoginModule {

    public final NewLoginGatewayRepo providesSocialLoginRepo(
            Context appContext,
            NewLoginGatewayService newLoginGatewayService,
            @Named("AuthorizedGOID") Retrofit authenticatedRetrofit
    ) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(newLoginGatewayService, "newLoginGatewayService");
        Intrinsics.checkNotNullParameter(authenticatedRetrofit, "authenticatedRetrofit");
        return new NewLoginGatewayRepo(
                appContext,
                newLoginGatewayService,
                authenticatedRetrofit
        );
    }

    /**
     * Retrofit.create returns a proxy that implements the interface it is given, so the later cast
     * cannot fail. The result is held as Object and passed through the null check before the cast.
     */
    public final NewLoginGatewayService providesSocialLoginService (
            @Named("AuthenticationGoplay") Retrofit retrofit
    ) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(NewLoginGatewayService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(NewLogin…tewayService::class.java)");
        return (NewLoginGatewayService) create;
    }
}
