/*
 * Holds the shared Agora RTC engine and the video encoder settings in static fields.
 * configureVideo builds the encoder settings from the first entry of VideoConfig.videoDimensions
 * at 30 fps, with adaptive orientation and automatic mirroring. It applies them, plus an audio
 * profile, to whatever getEngine returns. When no engine is set, the settings are only stored in
 * encoderConfig.
 */
package app.support;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public final class AgoraManager {
    public static final RtcEventDispatcher eventHandler = new RtcEventDispatcher();
    public static final ItemRegistry engineLogger = new ItemRegistry();
    public static RtcEngineEx rtcEngine;
    public static VideoEncoderConfiguration encoderConfig;

    public static void configureVideo() {
        // Index 0 of VideoConfig's table is 204x136, the smallest size it lists.
        VideoEncoderConfiguration.VideoDimensions dimensions = VideoConfig.videoDimensions[0];
        encoderConfig = new VideoEncoderConfiguration(dimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        encoderConfig.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
        encoderConfig.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;

        RtcEngine engine = getEngine();
        if (engine != null) {
            engine.setVideoEncoderConfiguration(encoderConfig);
        }
        // getEngine is called again here, so each configureVideo call logs the engine twice.
        RtcEngine audioEngine = getEngine();
        if (audioEngine != null) {
            audioEngine.setAudioProfile(0, 0);
        }
    }

    /**
     * Returns the static field unchanged, null included, and logs it on every call.
     */
    public static RtcEngineEx getEngine() {
        LogHub.debug("AGORA: request RTC engine " + rtcEngine);
        return rtcEngine;
    }
}
