/*
 * Runs one action picked by the integer kind, casting the untyped receiver and argument to
 * whatever that action expects; a kind with no case does nothing. Kinds 0 through 3 hand the pair
 * straight to a library call, while kinds 7 and 8 record a super like on a live-stream or
 * recorded-event view model. The fields are final and set once in the constructor, so an instance
 * repeats the same action each time it runs.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.telvazo.android.R;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.moengage.core.internal.CoreController;

import java.util.ArrayList;

/**
 * The kinds of DispatchRunnable4 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (the window library's layout-info registration, the Facebook SDK's batch
 * callback, ExoPlayer's audio renderer dispatcher and download helper) and another version's super
 * like queue on view models that don't have one (LiveChatSuperLikeModel exists nowhere). This file
 * stays out of the build (README).
 */
public final class DispatchRunnable4Copies implements Runnable {
    /**
     * Selects the branch in run; values 0 to 3, 7 and 8 have cases, and any other value makes run
     * do nothing.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen kind needs, so a mismatched object fails with
     * ClassCastException when run executes, not at construction.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable4Copies(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WindowInfoTrackerImpl.ListenerRegistration registration = (WindowInfoTrackerImpl.ListenerRegistration) this.receiver;
                WindowLayoutData newLayoutInfo = (WindowLayoutData) this.argument;
                // Delivers the new layout data to the callback stored on the registration, on
                // whatever thread runs this.
                registration.callback.accept(newLayoutInfo);
                return;
            }
            case 1:
                GraphRequest.Companion.b((ArrayList) this.receiver, (GraphRequestBatch) this.argument);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) this.receiver, (DecoderCounters) this.argument);
                return;
            case 3:
                DownloadHelper.f((DownloadHelper) this.receiver, (DownloadHelper.Callback) this.argument);
                return;
            case 7: {
                LiveStreamViewModel viewModel = (LiveStreamViewModel) this.receiver;
                LiveChatSuperLikeModel superLike = (LiveChatSuperLikeModel) this.argument;
                // Each super like is appended to the full list; it is also queued when
                // getActiveSuperLike().d() is non-null, so one arriving while that value is set
                // ends up in both lists.
                viewModel.getSuperLikes().add(superLike);
                if (viewModel.getActiveSuperLike().d() != null) {
                    viewModel.getQueuedSuperLikes().add(superLike);
                }
                return;
            }
            case 8: {
                // Same handling as kind 7, against the recorded-event view model's lists.
                RecordedEvent2ViewModel viewModel = (RecordedEvent2ViewModel) this.receiver;
                LiveChatSuperLikeModel superLike = (LiveChatSuperLikeModel) this.argument;
                viewModel.getSuperLikes().add(superLike);
                if (viewModel.getActiveSuperLike().d() != null) {
                    viewModel.getQueuedSuperLikes().add(superLike);
                }
                return;
            }
        }
    }
}
