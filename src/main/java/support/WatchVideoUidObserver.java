package support;

import app.support.LogHub;
import androidx.lifecycle.Observer;

import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

/**
 * Written from its one caller (GoPlayCastPlayerController.startCastVideo): once the catalog has
 * found the video to cast, watches the watch detail of videoUid, so that the controller's
 * sessionListener casts from the saved position.
 */
public final class WatchVideoUidObserver implements Observer<Object> {
    public final GoPlayCastPlayerController controller;
    public final String videoUid;

    public WatchVideoUidObserver(GoPlayCastPlayerController controller, String videoUid) {
        this.controller = controller;
        this.videoUid = videoUid;
    }

    @Override
    public void onChanged(Object video) {
        LogHub.verbose("video found, observing its watch detail");
        controller.watchDetailLiveData = controller.watchHistoryRepo.observeWatchDetail(videoUid);
        controller.watchDetailLiveData.observe(controller.lifecycleOwner, controller.sessionListener);
    }
}
