/*
 * Captures the arguments of a purchases query so it can run later as a Callable; call passes a
 * fixed 3, the client's package name, the SKU type and the continuation token to a service call
 * and returns its result unchanged.
 */
package app.support;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final String skuType;
    public final String continuationToken;

    public QueryPurchasesCallable(com.android.billingclient.api.a_2 client, String skuType, String continuationToken) {
        this.billingClient = client;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
    }

    /**
     * A RemoteException from the service call propagates to whoever runs this callable.
     */
    public final Object call() throws RemoteException {
        com.android.billingclient.api.a_2 client = this.billingClient;
        String skuType = this.skuType;
        String token = this.continuationToken;
        return client.g.zzf(3, client.e.getPackageName(), skuType, token, null);
    }
}
