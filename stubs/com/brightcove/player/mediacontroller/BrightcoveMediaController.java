// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

/**
 * Inflates the given controls layout into the video view, shows and hides it, and reports that on
 * the view's emitter. A show-hide timeout of 0 keeps the controls up; hiding can be switched off.
 */
public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final View controlsView;
    private boolean showing;
    private boolean hideEnabled = true;
    private int showHideTimeout;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.controlsView = LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        // Unlike the SDK controller, which registers its own listeners on the video view's
        // emitter, this stub adds none, so playback events reach onPlaybackEvent only through the
        // static a, c, d and e calls.
        videoView.addView(controlsView);
        controlsView.setVisibility(View.GONE);
    }

    public EventEmitter getEventEmitter() {
        return videoView.getEventEmitter();
    }

    public BrightcoveControlBar getBrightcoveControlBar() {
        return findControlBar(controlsView);
    }

    public void setShowHideTimeout(int timeoutMs) {
        showHideTimeout = timeoutMs;
    }

    public void setHideControllerEnable(boolean enabled) {
        hideEnabled = enabled;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        controlsView.setVisibility(View.VISIBLE);
        showing = true;
        getEventEmitter().emit(EventType.DID_SHOW_MEDIA_CONTROLS);
        if (showHideTimeout > 0) {
            controlsView.removeCallbacks(hideRunnable);
            controlsView.postDelayed(hideRunnable, showHideTimeout);
        }
    }

    public void hide() {
        if (!hideEnabled) {
            return;
        }
        controlsView.setVisibility(View.GONE);
        showing = false;
        getEventEmitter().emit(EventType.DID_HIDE_MEDIA_CONTROLS);
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /** Playback stopping brings the controls up; other events leave them as they are. */
    private void onPlaybackEvent(Event event) {
        if (EventType.DID_PAUSE.equals(event.type) || EventType.DID_STOP.equals(event.type)
                || EventType.COMPLETED.equals(event.type)) {
            show();
        }
    }

    private static BrightcoveControlBar findControlBar(View view) {
        if (view instanceof BrightcoveControlBar) {
            return (BrightcoveControlBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BrightcoveControlBar found = findControlBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void a(BrightcoveMediaController controller, Event event) {
        controller.onPlaybackEvent(event);
    }

    public static void c(BrightcoveMediaController controller, Event event) {
        controller.onPlaybackEvent(event);
    }

    public static void d(BrightcoveMediaController controller, Event event) {
        controller.onPlaybackEvent(event);
    }

    public static void e(BrightcoveMediaController controller, Event event) {
        controller.onPlaybackEvent(event);
    }
}
