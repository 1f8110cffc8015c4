package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

/**
 * Supplies a fixed log message on demand, chosen by the messageType given at construction. Types 0
 * to 3 return constant strings, and any other value returns TimePickerFragment.s(). Because the
 * text is produced only when invoke() runs, a logger can skip building it.
 */
public final class LogMessageSupplier implements Function0 {
    public final int messageType;

    public LogMessageSupplier(int i) {
        this.messageType = i;
    }

    @Override
    public final Object invoke() {
        switch (this.messageType) {
            case 0:
                // reading the static field makes sure its class is initialised
                int staticValue = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 18";
            case 1:
                // The table is read before the message is returned, but the value is not used.
                char[] charTable = CharConstants.charTable;
                return "Core_MoEUtils hasGifSupport() Glide library not found";
            case 2:
                return "InApp_6.4.0_ViewEngine handleBackPress() : will set back press handling.";
            case 3:
                return "InApp_6.4.0_ViewEngine styleContainer() : ";
            default:
                return TimePickerFragment.s();
        }
    }
}
