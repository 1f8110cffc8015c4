/*
 * Lazily supplies one of several fixed log messages chosen by kind, so the text is produced only
 * when invoke runs.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

public final class DiagnosticMessageSupplier implements Function0 {
    public final int kind;

    public DiagnosticMessageSupplier(int kind) {
        this.kind = kind;
    }
    @Override
    public Object invoke() {
        // Kinds 0 to 3 return fixed strings; any other kind, negative ones included, returns
        // whatever TimePickerFragment.t() gives.
        switch (this.kind) {
            case 0:
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 16";
            case 1:
                return "Core_MoEUtilsgetSha1ForString()";
            case 2:
            return "InApp_6.4.0_ViewEngine createInApp() : InApp creation complete, returning created view.";
            case 3:
                return "Trigger toJson()";
            default:
               return TimePickerFragment.t();
        }
    }
}
