// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.util;

import android.os.Bundle;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/** Passes a host fragment's lifecycle to a video view as events on its emitter; pausing the host pauses playback. */
public class LifecycleUtil {
    private final BaseVideoView videoView;

    public LifecycleUtil(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    public void onCreateView(Bundle savedInstanceState, Object fragment) {
        emit("fragmentCreatedView", savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        emit("activityCreated", savedInstanceState);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        emit("fragmentViewStateRestored", savedInstanceState);
    }

    public void fragmentOnStart() {
        emit("fragmentStarted", null);
    }

    public void fragmentOnResume() {
        emit(EventType.FRAGMENT_RESUMED, null);
    }

    public void fragmentOnPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        emit("fragmentPaused", null);
    }

    public void fragmentOnSaveInstanceState(Bundle outState) {
        emit("fragmentSaveInstanceState", outState);
    }

    public void fragmentOnStop() {
        emit("fragmentStopped", null);
    }

    public void onDestroyView() {
        emit("fragmentDestroyedView", null);
    }

    public void fragmentOnDestroy() {
        videoView.stopPlayback();
        emit("fragmentDestroyed", null);
    }

    public void onDetach() {
        emit("fragmentDetached", null);
    }

    private void emit(String type, Bundle bundle) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("instanceState", bundle);
        videoView.getEventEmitter().emit(type, properties);
    }
}
