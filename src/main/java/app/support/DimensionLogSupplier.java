/*
 * Builds a log message only when invoke is called. Kind picks a fixed prefix, and the dimensions'
 * string form is appended. Kinds 0 and 1 have their own prefixes, and any other value, negatives
 * included, takes the button message.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class DimensionLogSupplier implements Function0 {
    public final int kind;
    public final ViewEngineData dimensions;

    public DimensionLogSupplier(ViewEngineData viewEngineData, int kind) {
        this.kind = kind;
        this.dimensions = viewEngineData;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "InApp_6.4.0_ViewEngine createPopUp() : Pop up view Dimensions: " + dimensions;
            case 1:
                return "InApp_6.4.0_ViewEngine createImageView() : Campaign Dimension: " + dimensions;
            default:
                return "InApp_6.4.0_ViewEngine createButton() : Final Dimensions: " + dimensions;
        }
    }
}
