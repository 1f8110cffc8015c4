/*
 * Touch listener that hands every touch on its view to BrightcoveCastMediaManager.c and returns
 * that call's result as whether the event is consumed.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import com.brightcove.cast.controller.BrightcoveCastMediaManager;

public final class CastTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BrightcoveCastMediaManager.c(motionEvent, view);
    }
}
