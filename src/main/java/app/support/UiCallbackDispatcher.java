/*
 * Adapts one object to three callback interfaces: tab titling, epoxy span sizing and player event
 * handling. The constructor stores a target and a kind, and each callback casts target to the type
 * it expects, so the target must match the callback it will serve or a ClassCastException follows.
 * Only processEvent reads kind; onConfigureTab and getSpanSize ignore it.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
import com.aliyun.player.IPlayer;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.buttons.AudioTracksButtonController;
import com.brightcove.player.mediacontroller.buttons.FullScreenButtonController;
import com.brightcove.player.view.BaseVideoView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView;
import com.telvazo.android.presentation.search.fragment.SearchResultContainerFragment;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.util.List;

public final class UiCallbackDispatcher implements EventListener,
        EpoxyModel.SpanSizeOverrideCallback, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Held as Object because its concrete type depends on the callback and, for processEvent, on
     * kind.
     */
    public final Object target;
    /**
     * Chooses the processEvent branch: 0 to 3 pick fixed player components, and any other value
     * picks the media player fragment.
     */
    public final int kind;

    public UiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // ── TabLayoutMediator.TabConfigurationStrategy
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchResultContainerFragment fragment = (SearchResultContainerFragment) target;
        // The second element of the fragment's tab config is a list of string resource ids indexed
        // by tab position; position 1 reads element 1 and resolves it with getString. A position
        // past the list end throws.
        int stringResId = ((Number) ((List) fragment.getTabConfig().getSecond()).get(position)).intValue();
        String tabTitle = fragment.getString(stringResId);
        Intrinsics.checkNotNullExpressionValue(tabTitle, "getString(getFragmentSearchTypes().second[index])");
        tab.setText(tabTitle);
        // The tag keeps the title with leading and trailing whitespace removed, while the visible
        // text keeps it as it is.
        tab.setTag(kotlin.text.StringsKt.trim((CharSequence) tabTitle).toString());
    }

    // ── EpoxyModel.SpanSizeOverrideCallback
    @Override
    public final int getSpanSize(int kind, int spanCount, int position) {
        // The parameter named kind hides the field; the parameter is passed on, and the field
        // plays no part here.
        return RemoteViewEpoxyController.localSpanSize((RemoteViewEpoxyController) target, kind, spanCount, position);
    }

    @Override
    public final void processEvent(Event event) {
        switch (kind) {
            case 0: {
                ConcurrencyClient.g((ConcurrencyClient) target, event);
                break;
            }
            case 1: {
                AudioTracksButtonController.b((AudioTracksButtonController) target, event);
                break;
            }
            case 2: {
                FullScreenButtonController.b((FullScreenButtonController) target, event);
                break;
            }
            case 3: {
                BaseVideoView.g((BaseVideoView) target, event);
                break;
            }
            // Reached for 4 and for every value not handled above, including negatives.
            default: {
                BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment) target;
                Function1 toggleCleanMode = fragment.getOnOrientationChanged();
                // A callback that was never set is reported as an uninitialized property; the
                // throw after it only marks that this path ends.
                if (toggleCleanMode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toggleCleanMode");
                    throw null;
                }
                // Always passes false, whatever the event.
                toggleCleanMode.invoke(Boolean.FALSE);
                break;
            }
        }
    }
}
