/*
 * Function0 that builds a view-engine log message from a payload, with the format chosen by case
 * id. Id 0 prints device dimensions and status bar height, 1 prints a margin, and any other id
 * prints an image's real width and height.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier3 implements Function0 {
    public final int caseId;
    public final Object payload;

    /**
     * The payload's type must match the case id. A mismatch only shows up as a ClassCastException
     * when invoke runs.
     */
    public LogMessageSupplier3(Object obj, int i) {
        this.caseId = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                InAppViewMeta meta = (InAppViewMeta) this.payload;
                meta.getClass();
                return "InApp_6.4.0_ViewEngine createInApp() : Device Dimensions: " + meta.deviceDimensions + " Status Bar height: " + meta.statusBarHeight;
            }
            case 1:
                return "InApp_6.4.0_ViewEngine transformMargin() : Margin: " + (MarginSpec) this.payload;
            default: {
                ImageDimensions dimensions = (ImageDimensions) this.payload;
                StringBuilder startStringBuilder = AppUtils2.startStringBuilder("InApp_6.4.0_ViewEngine createImageView() : Real dimensions: ");
                // Width and height are cast to int, dropping fractions, so 120.9 becomes 120.
                startStringBuilder.append(new ViewEngineData((int) dimensions.width, (int) dimensions.height));
                return startStringBuilder.toString();
            }
        }
    }
}
