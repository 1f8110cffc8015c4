/*
 * Dependency-injection provider that builds one of three objects, chosen by type, from a value
 * taken from the wrapped provider. It yields either an HTTP logging interceptor or a Retrofit
 * service for genre recommendations or ads impressions. Nothing is cached, so every get call
 * builds a new object.
 */
package app.support;

import com.telvazo.android.data.repo.adsimpression.api.AdsImpressionAPIService;
import com.telvazo.android.data.repo.foryou.api.GenreRecommendationService;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class ServiceFactory3 implements Provider {

    public final int type;
    public final Object owner;
    public final Provider provider;

    public ServiceFactory3(Object owner, Provider provider, int type) {
        this.type = type;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // What provider must supply depends on type: a Boolean debug flag for 0, and a Retrofit
        // instance for every other value. A mismatch throws ClassCastException.
        switch (type) {
            case 0: {
                // Unboxing makes a null flag throw NullPointerException.
                boolean isDebug = (Boolean) provider.get();
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // A true flag logs full request and response bodies; false turns logging off
                // entirely.
                if (isDebug) {
                    interceptor.level(HttpLoggingInterceptor.Level.BODY);
                } else {
                    interceptor.level(HttpLoggingInterceptor.Level.NONE);
                }
                return interceptor;
            }
            case 1: {
                Retrofit retrofit = (Retrofit) this.provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                GenreRecommendationService service = retrofit.create(GenreRecommendationService.class);
                // Throws if create returned null, which keeps Dagger's non-null contract for
                // provided values.
                dagger.internal.Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            // Any type other than 0 or 1 yields the ads impression service.
            default: {
                Retrofit retrofit = (Retrofit) provider.get();
                AdsImpressionAPIService service = retrofit.create(AdsImpressionAPIService.class);
                dagger.internal.Preconditions.checkNotNullFromProvides(service);
                return service;
            }
        }
    }
}
