/*
 * Runnable that carries a kind number, a receiver and an argument, and on run performs one action
 * picked by kind, casting receiver and argument to the types that action needs. Kind 4 hands a
 * MemoryGaugeCollector and a Timer to its static a method, kind 5 stores an episode's details
 * through the offline repository's DAO, and kind 6 writes the details header title's window
 * position into an int array.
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

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Receiver and argument are untyped, so a mismatch with kind only shows up as a
     * ClassCastException when run executes.
     */
    public DispatchRunnable4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Any kind outside 4 to 6 falls through to the CoreController branch; the kinds nothing
        // in the app creates are in DispatchRunnable4Copies.
        switch (this.kind) {
            case 4:
                MemoryGaugeCollector.a((MemoryGaugeCollector) this.receiver, (Timer) this.argument);
                return;
            case 5: {
                OfflineAssetRepo repo = (OfflineAssetRepo) this.receiver;
                Episodes episode = (Episodes) this.argument;
                // The Episodes value is converted to an AssetDetail before binding; the DAO call
                // runs on whichever thread runs this Runnable, as nothing here picks a thread.
                repo.database.assetDetailDao().bindAssetDetail(AssetDetail.Factory.fromEpisodes(episode));
                return;
            }
            case 6: {
                GoPlayDetailsFragment2 fragment = (GoPlayDetailsFragment2) this.receiver;
                // The array must hold at least two ints: getLocationInWindow writes x and y into
                // it, and index 1 is read below.
                int[] coordinates = (int[]) this.argument;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                View view = fragment.getView();
                View titleView;
                // Prefers the fragment's current view; when that is null or lacks the title, the
                // stored rootView is searched instead.
                if (view != null) {
                    titleView = (TextView) view.findViewById(R.id.tvDetailsHeaderTitle);
                } else {
                    titleView = null;
                }
                if (titleView == null) {
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        View fallbackTitleView = (TextView) rootView.findViewById(R.id.tvDetailsHeaderTitle);
                        // If neither view has the title, the array keeps the values the caller put
                        // in it.
                        if (fallbackTitleView != null) {
                            fallbackTitleView.getLocationInWindow(coordinates);
                        }
                    }
                } else {
                    titleView.getLocationInWindow(coordinates);
                }
                int y = coordinates[1];
                if (y <= 200) {
                    coordinates[1] = y * 10;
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
