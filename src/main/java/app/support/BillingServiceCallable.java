/*
 * Wraps one billing-service query as a Callable so it can be handed to an executor. The
 * constructor stores the service holder, API version, product type, continuation token and extras.
 * call() passes them, with the package name read from the holder, in a single remote invocation.
 */
package app.support;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BillingServiceCallable implements Callable {
    public final com.android.billingclient.api.a_2 service;
    public final int apiVersion;
    public final String type;
    public final String continuationToken;
    public final Bundle extras;

    public BillingServiceCallable(com.android.billingclient.api.a_2 service, int apiVersion, String type,
            String continuationToken, com.android.billingclient.api.b listener, Bundle extras) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.type = type;
        this.continuationToken = continuationToken;
        this.extras = extras;
    }

    @Override
    public Object call() throws RemoteException {
        return this.service.g.zzg(this.apiVersion, this.service.e.getPackageName(), this.type,
                this.continuationToken, null, this.extras);
    }
}
