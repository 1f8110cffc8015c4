/*
 * Dagger-style factory that builds one of three objects depending on kind. Kind 0 gives a header
 * interceptor from a device id provider and session utilities. Kind 1 gives the DAO from the
 * database. Any other value gives the order API service created by Retrofit. The last two are
 * checked through ProvisionChecks before they are returned.
 */
package app.support;

import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.interceptor.GoPlayHeaderInterceptor;
import com.telvazo.android.data.repo.order.api.MobileOrderAPIService;
import com.telvazo.common.utils.AppSessionUtils;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory4 implements Factory {
    public final int kind;
    public final Object source;
    public final Provider provider;

    public ServiceFactory4(Object source, Provider provider, int kind) {
        this.kind = kind;
        this.source = source;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // In this case source must itself be a Provider; it is cast and asked for the
                // session utilities.
                return new GoPlayHeaderInterceptor((DeviceIdProvider) this.provider.get(), (AppSessionUtils) ((Provider) this.source).get());
            case 1:
                {
                    GoPlayDB db = (GoPlayDB) this.provider.get();
                    GoPlayDao dao = db.goPlayDao();
                    // The DAO is checked before it is returned, the same way as the service in the
                    // default branch.
                    ProvisionChecks.checkProvided(dao);
                    return dao;
                }
            default:
                {
                    Retrofit retrofit = (Retrofit) this.provider.get();
                    MobileOrderAPIService service = retrofit.create(MobileOrderAPIService.class);
                    ProvisionChecks.checkProvided(service);
                    return service;
                }
        }
    }

    /**
     * The two-provider form is fixed to kind 0, the interceptor case, with the second provider
     * used as source.
     */
    public ServiceFactory4(Provider provider, Provider source) {
        this.kind = 0;
        this.provider = provider;
        this.source = source;
    }
}
