/*
 * A javax.inject Provider whose type code decides what get builds from a module object and a
 * second provider. Type 0 turns the provided Retrofit into a GoIdAuthenticationService and wraps
 * it in a GoIdAuthenticator. Type 1 wraps the provided application object in an AppContextHolder.
 * Any other type returns a TippingAPIService created from Retrofit.
 */
package app.support;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.authenticator.GoIdAuthenticationService;
import com.telvazo.android.data.authenticator.GoIdAuthenticator;
import com.telvazo.android.data.repo.tipping.api.TippingAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory5 implements Provider {
    public final int type;
    /**
     * Cast to NetworkModule, AppModule or FormattingKt depending on type. Its only use is the
     * getClass call.
     */
    public final Object module;
    /**
     * Supplies a Retrofit for types 0 and 2, and the GoPlay application for type 1.
     */
    public final Provider provider;

    public ServiceFactory5(Object module, Provider provider, int type) {
        this.type = type;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Every call asks the provider again and builds a new result, so this provider does not
        // cache anything.
        switch (this.type) {
            case 0:
                NetworkModule authModule = (NetworkModule) this.module;
                Retrofit retrofit = (Retrofit) this.provider.get();
                authModule.getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object create = retrofit.create(GoIdAuthenticationService.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(GoIdAuth\u2026ationService::class.java)");
                return new GoIdAuthenticator((GoIdAuthenticationService) create);
            case 1:
                AppModule appModule = (AppModule) this.module;
                GoPlay appContext = (GoPlay) this.provider.get();
                appModule.getClass();
                Intrinsics.checkNotNullParameter(appContext, "appContext");
                return new AppContextHolder(appContext);
            // The default branch handles every type other than 0 and 1, not just 2.
            default:
                FormattingKt tippingModule = (FormattingKt) this.module;
                Retrofit retrofit2 = (Retrofit) this.provider.get();
                tippingModule.getClass();
                Intrinsics.checkNotNullParameter(retrofit2, "retrofit");
                Object create2 = retrofit2.create(TippingAPIService.class);
                Intrinsics.checkNotNullExpressionValue(create2, "retrofit.create(TippingAPIService::class.java)");
                return (TippingAPIService) create2;
        }
    }
}
