/*
 * Function0 that returns one fixed log message chosen by the case id set at construction. The text
 * is only produced when invoke runs.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

public final class LazyMessageSupplier implements Function0 {
    public final int caseId;

    public LazyMessageSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 return constant strings. Any other id, negative ones included, returns
        // whatever TimePickerFragment.r() gives.
        switch (this.caseId) {
            case 0:
                int i = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 17";
            case 1:
                char[] chars = MoEngageUtils.chars;
                return "Core_MoEUtils hasGifSupport() Glide library not found";
            case 2:
                return "InApp_6.4.0_ViewEngine createInApp() : ";
            case 3:
                return "TriggerCondition toJson()";
            default:
                return TimePickerFragment.r();
        }
    }
}
