/*
 * Function0 that supplies a log message chosen by kind. Kinds 0 and 1 give fixed strings; any
 * other kind gives whatever DatePickerFragment.t() returns.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.DatePickerFragment;

public final class MessageSupplier implements Function0 {
    public final int kind;

    public MessageSupplier(int i) {
        this.kind = i;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The static field b.c is read before the string is returned; its value is
                // discarded.
                int ignored = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelper: failed to add column INAPPS";
            }
            case 1:
                return "DeliveryControl toJson()";
            default:
                return DatePickerFragment.t();
        }
    }
}
