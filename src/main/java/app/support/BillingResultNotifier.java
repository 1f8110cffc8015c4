/*
 * Runnable that delivers one billing result to the listener held by a billing manager, passing a
 * null purchase list; if no listener is set it only logs a message under the BillingClient tag.
 */
package app.support;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResultNotifier
        implements Runnable
{
    public final com.android.billingclient.api.a_2 billingManager;
    public final com.android.billingclient.api.c billingResult;

    @Override
    public final void run()
    {
        com.android.billingclient.api.a_2 manager = this.billingManager;
        com.android.billingclient.api.c result = this.billingResult;
        // The listener is read when run executes, not at construction, so one set between posting
        // and running is still used.
        if (((ListenerHolder) manager.d.c).listener != null) {
            ((ListenerHolder) manager.d.c).listener.onBillingResult(result, null);
        } else {
            zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
        }

    }

    public BillingResultNotifier(com.android.billingclient.api.a_2 billingManager, com.android.billingclient.api.c billingResult)
    {
        this.billingManager = billingManager;
        this.billingResult = billingResult;
    }
}
