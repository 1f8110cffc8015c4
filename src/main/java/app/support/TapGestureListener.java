/*
 * Turns taps into actions: a confirmed single tap runs singleTapAction, and a double tap picks a
 * side from its x position relative to the width returned by widthSupplier. No handler here
 * reports the event as consumed.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Function0<UnitValue> leftAction;
    public final Function0<UnitValue> rightAction;
    public final Function0<UnitValue> singleTapAction;
    public final Function0<Integer> widthSupplier;

    public TapGestureListener(Function0<Integer> function0, Function0<UnitValue> function02, Function0<UnitValue> function03, Function0<UnitValue> function04) {

        this.widthSupplier = function0;
        this.singleTapAction = function02;
        this.rightAction = function03;
        this.leftAction = function04;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        int intValue = ((Number) this.widthSupplier.invoke()).intValue();
        // A width of zero or less skips both actions and avoids dividing by it.
        if (intValue <= 0) {
            return false;
        }
        // The right 40% runs rightAction and the left 40% leftAction; the middle fifth does
        // nothing. With width 1000, x 650 gives 0.65 and runs rightAction, while x 500 runs
        // neither.
        if (motionEvent.getX() / ((float) intValue) >= 0.6d) {
            this.rightAction.invoke();
        } else if (motionEvent.getX() / ((float) intValue) <= 0.4d) {
            this.leftAction.invoke();
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.singleTapAction.invoke();
        return super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return super.onSingleTapUp(motionEvent);
    }
}
