// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A video view that renders nothing: it holds the play list, the current video, the position and
 * the playing flag, and answers the play, pause, seek and stop requests on its event emitter with
 * the matching "did" events.
 */
public class BaseVideoView extends FrameLayout {
    public interface OnVideoViewSizeChangedListener {
        void onVideoViewSizeChange(int width, int height, int oldWidth, int oldHeight);
    }

    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final List<Video> playlist = new ArrayList<>();
    private Video currentVideo;
    private int currentPosition;
    private boolean playing;
    private BrightcoveMediaController mediaController;
    private OnVideoViewSizeChangedListener sizeChangedListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventListener handler = new EventListener() {
            @Override
            public void processEvent(Event event) {
                handle(event);
            }
        };
        eventEmitter.on(EventType.PLAY, handler);
        eventEmitter.on(EventType.PAUSE, handler);
        eventEmitter.on(EventType.SEEK_TO, handler);
        eventEmitter.on(EventType.STOP, handler);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getMeasuredVideoWidth() {
        return getMeasuredWidth();
    }

    public int getMeasuredVideoHeight() {
        return getMeasuredHeight();
    }

    public void add(Video video) {
        playlist.add(video);
        if (currentVideo == null) {
            setCurrentVideo(video);
        }
    }

    public void addAll(Collection<? extends Video> videos) {
        for (Video video : videos) {
            add(video);
        }
    }

    /** Empties the play list and forgets the current video. */
    public void clear() {
        playlist.clear();
        currentVideo = null;
        currentPosition = 0;
        playing = false;
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY, properties());
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE, properties());
    }

    public void seekTo(int positionMs) {
        Map<String, Object> properties = properties();
        properties.put("seekPosition", positionMs);
        eventEmitter.emit(EventType.SEEK_TO, properties);
    }

    public void stopPlayback() {
        eventEmitter.emit(EventType.STOP, properties());
    }

    public void setMediaController(BrightcoveMediaController controller) {
        this.mediaController = controller;
    }

    public void setOnVideoViewSizeChangedListener(OnVideoViewSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onVideoViewSizeChange(w, h, oldw, oldh);
        }
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    public void toggleMediaControlsVisibility() {
        if (mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
    }

    private void setCurrentVideo(Video video) {
        currentVideo = video;
        currentPosition = 0;
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties());
    }

    private Map<String, Object> properties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", currentVideo);
        properties.put("playheadPosition", currentPosition);
        return properties;
    }

    private void handle(Event event) {
        switch (event.type) {
            case EventType.PLAY:
                if (currentVideo != null && !playing) {
                    playing = true;
                    eventEmitter.emit(EventType.DID_PLAY, properties());
                }
                break;
            case EventType.PAUSE:
                if (playing) {
                    playing = false;
                    eventEmitter.emit(EventType.DID_PAUSE, properties());
                }
                break;
            case EventType.SEEK_TO:
                // The playhead moves only here, on STOP and when a new video is set, so it stays
                // still while playing, unlike the SDK's real view, whose position advances as the
                // media plays.
                currentPosition = Math.max(0, event.getIntegerProperty("seekPosition"));
                eventEmitter.emit(EventType.DID_SEEK_TO, properties());
                break;
            case EventType.STOP:
                playing = false;
                currentPosition = 0;
                eventEmitter.emit(EventType.DID_STOP, properties());
                break;
            default:
                break;
        }
    }

    public static void a(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void e(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void f(BaseVideoView view, Object analytics, Event event) {
        view.handle(event);
    }

    public static void g(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void h(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void i(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void j(BaseVideoView view, Event event) {
        view.handle(event);
    }

    public static void k(BaseVideoView view, Video video, Event event) {
        if (video != null && video != view.currentVideo && view.playlist.contains(video)) {
            view.setCurrentVideo(video);
        }
        view.handle(event);
    }

    public static void l(BaseVideoView view, Event event) {
        view.handle(event);
    }
}
