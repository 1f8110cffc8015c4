/*
 * Receives a video from a Brightcove VideoListener callback, records it on the cast player
 * controller and publishes it through a mutable live value.
 */
package app.support;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

public final class CastVideoListener extends VideoListener {

    public final GoPlayCastPlayerController controller;
    public final MutableLiveValue<Video> videoLiveValue;

        public CastVideoListener(
            GoPlayCastPlayerController playerController,
            MutableLiveValue<Video> videoMutableLiveValue) {
            controller = playerController;
            videoLiveValue = videoMutableLiveValue;
        }

        @Override
        public final void onVideo(Video video) {
            LogHub.verbose("video found, posting it");
            // Only a non-null video replaces controller.currentVideo, but the live value is posted
            // even for null, so observers also see the missing-video case.
            if(video != null) {
                controller.currentVideo = video;
            }

            videoLiveValue.post(video);
       }

}
