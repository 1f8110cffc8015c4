/*
 * Touch listener whose onTouch returns true, so the view's own onTouchEvent and its click handling
 * never receive touches.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import com.telvazo.android.presentation.vod.mediacontroller.AdsControlView;

// Consumes every touch event.
public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = AdsControlView.DEFAULT_FLAG;
        return true;
    }
}
