/*
 * Returns a fixed log message chosen by kind, for use as a lazy message supplier. Kind 5 asks
 * LaterDialogFragment for its text, and any kind outside 0 to 5 gives the writeToParcel message.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

public final class LogMessageSupplier2 implements Function0 {
    public final int kind;

    public LogMessageSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The static reads in cases 0 and 1 do not affect the returned string.
                int ignored = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 14";
            }
            case 1: {
                char[] ignored = CoreUtils.characters;
                return "Core_MoEUtils jsonToMap()";
            }
            case 2:
                return "InApp_6.4.0_ViewEngine onKey() : ";
            case 3:
                return "InApp_6.4.0_ViewEngine createImageView() : Image is of gif type, gif dependency not add";
            case 4:
                return " toJson()";
            case 5:
                return LaterDialogFragment.s();
            default:
                return "PushBase_6.5.1_NavigationAction writeToParcel()";
        }
    }
}
