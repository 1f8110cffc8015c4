/*
 * Routes touches on a player view into the gesture detector owned by a media player fragment.
 */
package app.support;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

// Passes every touch to the fragment's gesture detector and always consumes it.
public final class PlayerTouchListener implements View.OnTouchListener {
    public final BrightcoveMediaPlayerFragment fragment;

    public PlayerTouchListener(BrightcoveMediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Read on every event, so a detector set later on the fragment takes effect without
        // re-registering; while it is null, touches are swallowed unprocessed.
        GestureDetector gestureDetector = this.fragment.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        return true;
    }
}
