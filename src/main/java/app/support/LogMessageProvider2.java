/*
 * Supplies one of three fixed log messages when invoked, chosen by messageId; any id other than 0
 * or 1 gets the addAction message. The string is produced only when invoke runs.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class LogMessageProvider2 implements Function0 {
    public final int messageId;

    public LogMessageProvider2(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        switch (messageId) {
            case 0:
                int marker = com.moengage.core.internal.storage.database.b.c;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 19";
            case 1:
                return "InApp_6.4.0_ViewEngine handleBackPress() : ignoring for embedded view.";
            default:
                return "InApp_6.4.0_ViewEngine addAction() : View does not have any actionType.";
        }
    }
}
