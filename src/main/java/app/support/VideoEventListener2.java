/*
 * Listens to player events for the video fragment, with behaviour chosen by variant. Variant 0
 * logs the event and starts observing the video's watch details. Any other value shows the loader
 * and stops the periodic update. Both variants do nothing while the current video is an ad.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.video.datamodel.AdsVideo;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEventListener2 implements EventListener {
    public final int variant;
    public final GoVideoPlayerFragment fragment;

    public VideoEventListener2(GoVideoPlayerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void processEvent(Event event) {
        LiveData liveData;
        switch (this.variant) {
            case 0:
                GoVideoPlayerFragment captionsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(captionsFragment, "this$0");
                // Ads are skipped, so the watch-detail observer is attached only for regular
                // content.
                if (!(captionsFragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    LogHub.verbose(Intrinsics.stringPlus("CAPTIONS_LANGUAGES = ", event));
                    GoVideoPlayerFragmentViewModel viewModel = captionsFragment.getViewModel();
                    String str = captionsFragment.videoUId;
                    // videoUId must be set by now, or an uninitialized-property exception is
                    // thrown. If the view model has no watch report repo, no observation starts.
                    if (str != null) {
                        WatchReportRepo watchReportRepo = viewModel.watchReportRepo;
                        if (watchReportRepo != null) {
                            liveData = watchReportRepo.observeWatchDetail(str);
                        } else {
                            liveData = null;
                        }
                        if (liveData != null) {
                            // Observing with the view's lifecycle owner ties the observer to the
                            // fragment's view, so LiveData stops delivering to it once that view
                            // is destroyed.
                            liveData.observe(captionsFragment.getViewLifecycleOwner(), new ChangeObserver(captionsFragment, 4));
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("videoUId");
                    throw null;
                }
                return;
            default:
                GoVideoPlayerFragment goVideoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "this$0");
                if (!(goVideoPlayerFragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    goVideoPlayerFragment.showLoader();
                    // Both the scheduled flag and any pending update runnable are cleared, so no
                    // queued periodic update runs after the loader is shown.
                    goVideoPlayerFragment.periodicUpdateScheduled = false;
                    goVideoPlayerFragment.handler.removeCallbacks(goVideoPlayerFragment.updateRunnable);
                    return;
                }
                return;
        }
    }
}
