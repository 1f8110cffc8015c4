/*
 * Builds, only when invoked, a log message that appends minHeight to a fixed text.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class WidgetHeightMessage implements Function0 {
    public final int minHeight;

    @Override
    public final Object invoke() {
        return StringConcat.concat("InApp_6.4.0_ViewEngine createButton() : Minimum height for widget: ", this.minHeight);
    }

    public WidgetHeightMessage(int minHeight) {
        this.minHeight = minHeight;
    }
}
