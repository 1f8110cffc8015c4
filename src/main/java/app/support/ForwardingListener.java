/*
 * Adapter that holds one target object and a kind number, and implements four callback interfaces
 * so a single class can be handed to player event emitters, tab mediators, group-item click hooks
 * and one-argument actions. Only processEvent looks at the kind. The other three callbacks ignore
 * it and cast the target to a fixed type, so the caller must pass a target that fits the interface
 * being used.
 */
package app.support;

import android.view.View;

import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.controller.BrightcoveAudioTracksController;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BrightcovePlayerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerPresenter;
import com.telvazo.android.data.models.home.ExploreTabObject;
import com.telvazo.android.data.models.home.ExploreTitles;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

public final class ForwardingListener implements EventListener, ObjectAction, TabLayoutMediator.TabConfigurationStrategy, GroupItemClickListener {
    public final int kind;
    public final Object target;

    public ForwardingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The target must be a OneArgFunction. The function and the argument go to a static helper on
     * CountryPickerPresenter, and no other work is done here.
     */
    @Override
    public final void call(Object obj) {
        CountryPickerPresenter.invokeCallback((OneArgFunction) this.target, obj);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ExploreFragment fragment = (ExploreFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The tab position indexes the fragment's tabs list directly, so that list needs at least
        // position+1 entries, or get throws IndexOutOfBoundsException.
        ExploreTitles titles = ((ExploreTabObject) fragment.tabs.get(position)).getTitles();
        SharedPrefsUtils sharedPrefsUtils = fragment.sharedPrefsUtils;
        // A null sharedPrefsUtils means the field was never assigned. The helper throws in that
        // case, so the throw null after it is never reached.
        if (sharedPrefsUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsUtils");
            throw null;
        }
        // Indonesian locale shows the "id" title, everything else the English one
        tab.setText(Intrinsics.areEqual(sharedPrefsUtils.getString("Locale.Helper.Selected.Language"), "id") ? titles.getId() : titles.getEn());
    }

    @Override
    public final void onClick(GroupItem groupItem, View view) {
        // The target is passed as the carousel, together with the clicked item and view, to a
        // static method on FilterCarouselView.
        FilterCarouselView.onGroupItemSelected((FilterCarouselView) this.target, groupItem, view);
    }

    @Override
    public final void processEvent(Event event) {
        // Kinds 0 to 4 pass the event to a static method of the matching Brightcove class, with
        // the target cast to that class. Any other kind treats the target as the recorded-event
        // media player fragment.
        switch (kind) {
            case 0:
                ConcurrencyClient.i((ConcurrencyClient) this.target, event);
                return;
            case 1:
                BrightcoveAudioTracksController.a((BrightcoveAudioTracksController) this.target, event);
                return;
            case 2:
                ExoPlayerVideoDisplayComponent.g((ExoPlayerVideoDisplayComponent) this.target, event);
                return;
            case 3:
                BrightcoveMediaController.e((BrightcoveMediaController) this.target, event);
                return;
            case 4:
                BrightcovePlayerFragment.a((BrightcovePlayerFragment) this.target, event);
                return;
            default: {
                BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both callbacks must be assigned before this event arrives. Tracking runs first
                // and then the heartbeat job starts; if the tracking field is unset, neither runs.
                NoArgFunction<UnitValue> trackPlayed = fragment.trackLVRecordedEventPlayed;
                if (trackPlayed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackLVRecordedEventPlayed");
                    throw null;
                }
                trackPlayed.invoke();
                NoArgFunction<UnitValue> startHeartbeat = fragment.startBeaconHeartbeatJob;
                if (startHeartbeat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startBeaconHeartbeatJob");
                    throw null;
                }
                startHeartbeat.invoke();
                return;
            }
        }
    }
}
