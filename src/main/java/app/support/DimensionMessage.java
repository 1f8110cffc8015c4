/*
 * Builds a log message naming a campaign dimension on demand; the dimension's string form is
 * concatenated only when invoke runs.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class DimensionMessage implements Function0 {
    public final ViewEngineData dimension;

    public DimensionMessage(ViewEngineData dimension) {
        this.dimension = dimension;
    }

    @Override
    public Object invoke() {
        return "InApp_6.4.0_ViewEngine createTextView() : Campaign Dimension: " + this.dimension;
    }
}
