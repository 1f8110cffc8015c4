// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

public final class EventType {
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String STOP = "stop";
    public static final String DID_STOP = "didStop";
    public static final String SEEK_TO = "seekTo";
    public static final String DID_SEEK_TO = "didSeekTo";
    public static final String COMPLETED = "completed";
    public static final String ERROR = "error";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String BUFFERING_STARTED = "bufferingStarted";
    public static final String BUFFERING_COMPLETED = "bufferingCompleted";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String DID_HIDE_MEDIA_CONTROLS = "didHideMediaControls";
    public static final String DID_SHOW_MEDIA_CONTROLS = "didShowMediaControls";
    public static final String FRAGMENT_RESUMED = "fragmentResumed";

    private EventType() {
    }
}
