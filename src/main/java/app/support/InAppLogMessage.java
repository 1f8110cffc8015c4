/*
 * Builds log text lazily, when invoked, and picks the template by kind.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class InAppLogMessage implements Function0 {
    public final int kind;
    public final Object data;

    public InAppLogMessage(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 expects an InAppWidget in data. Any other type fails the cast with
                // ClassCastException.
                return "InApp_6.4.0_ViewEngine createCloseButton() : Will create close button. " + (InAppWidget) data;
            case 1:
                return "InApp_6.4.0_ViewEngine createTextView() : Will create text widget: " + (InAppWidget) data;
            // Every kind other than 0 and 1 lands here and expects ViewEngineData.
            default:
                return "InApp_6.4.0_ViewEngine createImageView() : Final Dimensions: " + (ViewEngineData) data;
        }
    }
}
