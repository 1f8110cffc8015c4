/*
 * Holds a kind tag and two untyped slots whose meaning depends on the constructor. Kind 0 pairs a
 * Context with a new BillingBroadcastReceiver that unregister works on, and kind 1 pairs two JSON
 * objects.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.moengage.pushbase.model.PushService;

import org.json.JSONObject;

public final class BillingReceiverManager {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Works only on a kind 0 instance, because both slots are cast to the Context and receiver
     * types. A second call logs through zzb.zzj instead of throwing, because the registered flag
     * is cleared after the first one.
     */
    public final void unregister() {
        BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) this.second;
        Context context = (Context) this.first;
        if (receiver.registered) {
            context.unregisterReceiver((BillingBroadcastReceiver) receiver.manager.second);
            receiver.registered = false;
            return;
        }
        zzb.zzj("BillingBroadcastManager", "Receiver is not registered.");
    }

    @Override
    public final String toString() {
        // Only kind 2 gets custom text, showing the first slot as the push token and the second as
        // the service. Kinds 0 and 1 fall back to Object.toString.
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("Token(pushToken='");
                sb.append((String) this.first);
                sb.append("', service=");
                sb.append((PushService) this.second);
                sb.append(')');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The receiver is built with a reference to this manager.
     */
    public BillingReceiverManager(Context context, BillingListener billingListener, BillingLogger billingLogger) {
        this.kind = 0;
        this.first = context;
        this.second = new BillingBroadcastReceiver(this, billingListener, billingLogger);
    }

    public BillingReceiverManager(JSONObject item, JSONObject params) {
        this.kind = 1;
        this.first = item;
        this.second = params;
    }
}
