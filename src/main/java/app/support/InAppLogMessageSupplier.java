/*
 * Builds one of three log messages on demand, chosen by kind, and appends the string form of the
 * stored value.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import java.util.List;

public final class InAppLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public InAppLogMessageSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast value to ViewEngineData, and any other kind (e.g. 2) casts it to
        // List. The value must match the kind, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                return "InApp_6.4.0_ViewEngine createImageView() : Image dimensions: " + ((ViewEngineData) this.value);
            case 1:
                return "InApp_6.4.0_ViewEngine createTextView() : Final Dimensions: " + ((ViewEngineData) this.value);
            default:
                return "InApp_6.4.0_ViewEngine addAction() : Will try to execute actionType: " + ((List) this.value);
        }
    }
}
