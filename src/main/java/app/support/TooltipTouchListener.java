/*
 * Handles touches on a tooltip overlay and calls clickListener on finger-up, at most once per 750
 * ms measured from the overlay's startTime. With clipToRect set, only touches outside
 * highlightRect are consumed and can trigger the callback, and touches inside return false so they
 * are not consumed. Without it, every touch is consumed and any finger-up can trigger the
 * callback.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import com.telvazo.common.tooltip.CustomTooltipViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TooltipTouchListener implements View.OnTouchListener {

    public final CustomTooltipViewGroup tooltipView;
    public final Function0<Unit> clickListener;

    public TooltipTouchListener(CustomTooltipViewGroup customTooltipViewGroup, Function0<Unit> voidCallback) {
        this.tooltipView = customTooltipViewGroup;
        this.clickListener = voidCallback;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CustomTooltipViewGroup customTooltipViewGroup = this.tooltipView;
        Function0<Unit> callback = this.clickListener;
        int i = CustomTooltipViewGroup.DEFAULT_FLAGS;
        Checks.checkParameterNotNull(customTooltipViewGroup, "this$0");
        Checks.checkParameterNotNull(callback, "$clickListener");
        Checks.checkParameterNotNull(motionEvent, "event");
        if (customTooltipViewGroup.clipToRect) {
            // Taps outside the highlighted area trigger the callback, debounced by 750 ms
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && !customTooltipViewGroup.highlightRect.contains(motionEvent.getX(), motionEvent.getY()) && System.currentTimeMillis() - customTooltipViewGroup.startTime > 750) {
                callback.invoke();
                // Resetting startTime opens the next window. For example, with startTime 1000 an
                // up at 1800 gives 800 > 750, so the callback runs and startTime becomes 1800,
                // while an up at 1700 gives 700 and is ignored.
                customTooltipViewGroup.startTime = System.currentTimeMillis();
            }
            if (!customTooltipViewGroup.highlightRect.contains(motionEvent.getX(), motionEvent.getY())) {
                return true;
            }
            return false;
        } else if (motionEvent.getAction() != 1 || System.currentTimeMillis() - customTooltipViewGroup.startTime <= 750) {
            return true;
        } else {
            callback.invoke();
            customTooltipViewGroup.startTime = System.currentTimeMillis();
            return true;
        }
    }
}
