/*
 * Static video presets for the Agora setup: a table of encoder dimensions and a table of three
 * orientation indices.
 */
package app.support;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public final class VideoConfig {
    public static VideoEncoderConfiguration.VideoDimensions[] videoDimensions;
    public static int[] orientationIndices;

    public VideoConfig() {
    }

    static {
        new BeautyOptions(1, 0.7F, 0.5F, 0.1F, 0.1F);
        // Seven sizes in rising order, from 204x136 to 1280x720; AgoraManager.configureVideo reads
        // index 0.
        videoDimensions = new VideoEncoderConfiguration.VideoDimensions[]{new VideoEncoderConfiguration.VideoDimensions(204, 136), new VideoEncoderConfiguration.VideoDimensions(408, 272), VideoEncoderConfiguration.VD_320x240, VideoEncoderConfiguration.VD_480x360, VideoEncoderConfiguration.VD_640x480, new VideoEncoderConfiguration.VideoDimensions(960, 540), VideoEncoderConfiguration.VD_1280x720};
        orientationIndices = new int[]{0, 1, 2};
    }
}
