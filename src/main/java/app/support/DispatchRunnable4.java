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
 * One Runnable for several posted actions. Kind picks the action and fixes the runtime types that
 * receiver and argument must have; otherwise the casts throw ClassCastException.
 */
public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 8 falls through to the CoreController branch.
        switch (this.kind) {
            case 0: {
                WindowInfoTrackerImpl.ListenerRegistration registration = (WindowInfoTrackerImpl.ListenerRegistration) this.receiver;
                WindowLayoutData newLayoutInfo = (WindowLayoutData) this.argument;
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
            case 4:
                MemoryGaugeCollector.a((MemoryGaugeCollector) this.receiver, (Timer) this.argument);
                return;
            case 5: {
                OfflineAssetRepo repo = (OfflineAssetRepo) this.receiver;
                Episodes episode = (Episodes) this.argument;
                // The insert runs on whichever thread executes this task.
                repo.database.downloadInfoDao().bindAssetDetail(AssetDetail.Factory.fromEpisodes(episode));
                return;
            }
            case 6: {
                GoPlayDetailsFragment2 fragment = (GoPlayDetailsFragment2) this.receiver;
                int[] coordinates = (int[]) this.argument;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                View view = fragment.getView();
                View titleView;
                if (view != null) {
                    titleView = (TextView) view.findViewById(R.id.tvDetailsHeaderTitle);
                } else {
                    titleView = null;
                }
                // The fragment's view is tried first, then the stored root view. If neither holds
                // the title, coordinates keep the values passed in.
                if (titleView == null) {
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        View fallbackTitleView = (TextView) rootView.findViewById(R.id.tvDetailsHeaderTitle);
                        if (fallbackTitleView != null) {
                            fallbackTitleView.getLocationInWindow(coordinates);
                        }
                    }
                } else {
                    titleView.getLocationInWindow(coordinates);
                }
                // A y of 200 or less is multiplied by ten, so 150 becomes 1500 and 0 stays 0.
                // Larger values stay as read.
                int y = coordinates[1];
                if (y <= 200) {
                    coordinates[1] = y * 10;
                }
                return;
            }
            case 7: {
                LiveStreamViewModel viewModel = (LiveStreamViewModel) this.receiver;
                LiveChatSuperLikeModel superLike = (LiveChatSuperLikeModel) this.argument;
                viewModel.getSuperLikes().add(superLike);
                // Every super like is recorded, and it is also queued while the active super like
                // holds a value.
                if (viewModel.getActiveSuperLike().d() != null) {
                    viewModel.getQueuedSuperLikes().add(superLike);
                }
                return;
            }
            case 8: {
                RecordedEvent2ViewModel viewModel = (RecordedEvent2ViewModel) this.receiver;
                LiveChatSuperLikeModel superLike = (LiveChatSuperLikeModel) this.argument;
                // Same handling as kind 7, applied to the recorded event view model.
                viewModel.getSuperLikes().add(superLike);
                if (viewModel.getActiveSuperLike().d() != null) {
                    viewModel.getQueuedSuperLikes().add(superLike);
                }
                return;
            }
            default: {
                CoreController controller = (CoreController) this.receiver;
                Context context = (Context) this.argument;
                controller.h.d(context);
                return;
            }
        }
    }
}
