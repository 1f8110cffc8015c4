/*
 * Function0 that builds one view-engine log line from value. Kind 0 treats value as an InAppWidget
 * and any other kind treats it as PaddingValues. A value of another type fails with
 * ClassCastException.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class ViewLogMessage2 implements Function0 {
    public final int kind;
    public final Object value;

    public ViewLogMessage2(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "InApp_6.4.0_ViewEngine createImageView() : Will create this widget: " + (InAppWidget) this.value;
            default:
                return "InApp_6.4.0_ViewEngine createButton() : Padding: " + (PaddingValues) this.value;
        }
    }
}
