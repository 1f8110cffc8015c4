/*
 * Supplies a log message chosen by type when invoked, so the text is built only if logging asks
 * for it.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

public final class LazyMessage implements Function0 {
    public final int type;

    public LazyMessage(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 2 return fixed strings; any other value returns the result of
        // LaterDialogFragment.r().
        switch (this.type) {
            case 0: {
                int initMarker = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 15";
            }
            case 1: {
                char[] characters = NetworkUtilsKt.CHARACTERS;
                return "Core_MoEUtils getNetworkType()";
            }
            case 2:
                return "Rules toJson() ";
            default:
                return LaterDialogFragment.r();
        }
    }
}
