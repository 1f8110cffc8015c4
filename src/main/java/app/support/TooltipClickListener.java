/*
 * Click listener that passes a fixed tooltip data object to a callback when clicked. The data and
 * callback are fixed at construction, and the clicked view itself is not passed on.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData;
import com.obvaria.asphalt.aloha.utils.DebounceClickListener;

public final class TooltipClickListener
extends DebounceClickListener {
    public final TooltipData data;
    public final Function1<TooltipData, UnitValue> onClick;

    public TooltipClickListener(TooltipData tooltipData, Function1 function1) {
        this.onClick = function1;
        this.data = tooltipData;
    }

    /**
     * Overrides the base class's click hook; the view is only null-checked, and the stored data is
     * what reaches the callback.
     */
    @Override
    public final void doClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        this.onClick.invoke(this.data);
    }
}
