/*
 * Holds one of four unrelated payloads in three shared Object fields, with kind recording which
 * constructor ran and so how each field must be cast. Kind 0 keeps a Context and a copied list of
 * enabled payments for getUobPayments. Kind 1 keeps a Context, the SdkInstance and a
 * SharedPreferences store used by the get, put and remove accessors. Kind 2 keeps notification
 * text read by toString, and kind 3 keeps a classifier descriptor, its arguments and another
 * holder. Calling a method meant for a different kind fails its casts.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.midtrans.sdk.corekit.models.snap.EnabledPayment;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.models.EnabledPayments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EnabledPaymentsHolder {
    public final Object contextOrStore;
    public final Object payments;
    public final Object preferences;
    public final int kind; // 0 = enabled payments, 1 = preferences, 2 = notification text, 3 = classifier arguments

    // Constructor 0: Context + EnabledPayments
    public EnabledPaymentsHolder(Context context, EnabledPayments enabledPayments) {
        this.kind = 0;
        this.contextOrStore = context;
        // For kind 0 the preferences slot holds the fixed text "Back" rather than a store.
        this.preferences = "Back";
        // Entries are copied into a new list, so a null argument leaves an empty list rather than
        // null.
        this.payments = new ArrayList();
        if (enabledPayments != null) {
            ((ArrayList)this.payments).addAll(enabledPayments.getEnabledPayments());
        }
    }

    @Override
    public final String toString() {
        // Only kind 2 has a custom text form, built from title, message and summary in that order;
        // every other kind uses Object.toString.
        switch (this.kind) {
            case 2:
                StringBuilder out = AppUtils2.startStringBuilder("NotificationText(title='")
                        .append((String)this.preferences)
                        .append("', message='")
                        .append((String)this.contextOrStore)
                        .append("', summary='");
                return StringFormats.buildWith(out, (String)this.payments, "')");
            default:
                return super.toString();
        }
    }

    // Constructor 1: Context + SdkInstance, backed by SharedPreferences
    public EnabledPaymentsHolder(Context context, SdkInstance instanceMeta) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(instanceMeta, "instanceMeta");
        this.contextOrStore = context;
        this.payments = instanceMeta;
        // The default instance uses the store "pref_moe"; any other instance uses a name joined
        // from its instanceId and "pref_moe_".
        String name = instanceMeta.isDefaultInstance ? "pref_moe" : Intrinsics.join(instanceMeta.instanceId, "pref_moe_");
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026a), Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    // Constructor 2: notification title, message and summary
    public EnabledPaymentsHolder(String title, String message, String summary) {
        this.kind = 2;
        this.preferences = title;
        this.contextOrStore = message;
        this.payments = summary;
    }

    // Constructor 3: classifier descriptor + arguments
    public EnabledPaymentsHolder(Annotated classifierDescriptor, List list, EnabledPaymentsHolder enabledPaymentsHolder) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
        Intrinsics.checkNotNullParameter(list, "arguments");
        this.contextOrStore = classifierDescriptor;
        this.payments = list;
        this.preferences = enabledPaymentsHolder;
    }

    /**
     * Builds items only for the "uobapp" and "uobweb" types, passing 2 and 1 respectively as the
     * fourth argument, and skips empty or other types. For example, payments of types uobweb, an
     * unrelated type and uobapp give two items, whose final order is set by
     * PaymentMethodComparator. A null or empty list yields an empty list.
     */
    public final ArrayList getUobPayments() {
        ArrayList arrayList = new ArrayList();
        List list = (List) this.payments;
        if (list != null && !list.isEmpty()) {
            Iterator it = ((List) this.payments).iterator();
            while (it.hasNext()) {
                EnabledPayment enabledPayment = (EnabledPayment) it.next();
                Context context = (Context) this.contextOrStore;
                String type = enabledPayment.getType();
                String status = enabledPayment.getStatus();
                PaymentMethodItem item = null;
                if (!TextUtils.isEmpty(type)) {
                    type.getClass();
                    if (type.equals("uobapp")) {
                        item = new PaymentMethodItem(type, context.getString(R.string.app_uob), R.drawable.ic_uob, 2, context.getString(R.string.payment_uob_description_app), status);
                    } else if (type.equals("uobweb")) {
                        item = new PaymentMethodItem(type, context.getString(R.string.web_uob), R.drawable.ic_uob, 1, context.getString(R.string.payment_uob_description_web), status);
                    }
                }
                if (item != null) {
                    arrayList.add(item);
                }
            }
        }
        Collections.sort(arrayList, new PaymentMethodComparator());
        return arrayList;
    }

    // SharedPreferences accessors
    public final long getLong2(String key, long defaultValue) {
        // Kind 1 only; returns defaultValue when the key is absent.
        return ((SharedPreferences) this.preferences).getLong(key, defaultValue);
    }

    public final String getString2(String key, String defaultValue) {
        return ((SharedPreferences) this.preferences).getString(key, defaultValue);
    }

    /**
     * Each write commits with apply(), which updates the in-memory store at once and writes to
     * disk asynchronously.
     */
    public final void putBoolean2(String key, boolean value) {
        ((SharedPreferences) this.preferences).edit().putBoolean(key, value).apply();
    }

    public final void putInt2(String key, int value) {
        ((SharedPreferences) this.preferences).edit().putInt(key, value).apply();
    }

    /**
     * Takes the value before the key, unlike the other put methods.
     */
    public final void putLong2(long value, String key) {
        ((SharedPreferences) this.preferences).edit().putLong(key, value).apply();
    }

    public final void putString2(String key, String value) {
        // A null value throws here instead of being stored.
        Intrinsics.checkNotNullParameter(value, "value");
        ((SharedPreferences) this.preferences).edit().putString(key, value).apply();
    }

    public final void remove2(String key) {
        ((SharedPreferences) this.preferences).edit().remove(key).apply();
    }
}
