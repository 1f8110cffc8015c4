/*
 * Holds the header views of the live stream screen as the constructor receives them: close,
 * settings, orientation, follow and cast controls, event and performer info, the viewer count with
 * its live and recorded icons, the live status slot, and the timer, mission, tip meter and gift
 * widgets. It looks nothing up and checks nothing; each field is final and set once, and only the
 * root stays private behind getRoot.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView;
import com.telvazo.live.legacy.features.livestream.customview.HeaderTimerReminderView;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;

/** Typed views of the fragment_live_stream_header layout. */
public final class LiveStreamHeaderBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnActionOrientation;

    @NonNull
    public final AppCompatImageButton btnActionSettings;

    @NonNull
    public final MediaRouteButton btnCast;

    /**
     * Typed as a plain View, so any view can be passed for it.
     */
    @NonNull
    public final View btnCastAnalyticsOverlay;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AsphaltButton btnFollow;

    @NonNull
    public final TextView eventInfo;

    @NonNull
    public final ConstraintLayout eventInfoContainer;

    @NonNull
    public final TextView eventInfoPerformerName;

    @NonNull
    public final AppCompatImageView eventInfoProfileImage;

    @NonNull
    public final View eventInfoProfileImageFg;

    @NonNull
    public final FrameLayout flLiveStatus;

    @NonNull
    public final FloatingMissionButtonView floatingMissionButton;

    @NonNull
    public final ConstraintLayout layActionCast;

    @NonNull
    public final ConstraintLayout layViewer;

    @NonNull
    public final TextView liveLogo;

    /**
     * A separate parameter from rootView; nothing here requires the two to be different objects.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final HeaderTimerReminderView preLiveTimerView;

    @NonNull
    public final TextView streamViewerCount;

    /**
     * Both viewer icons are held at once; this class sets no visibility on either of them.
     */
    @NonNull
    public final AppCompatImageView streamViewerImageLive;

    @NonNull
    public final AppCompatImageView streamViewerImageRecorded;

    @NonNull
    public final TipMeterWidget tipMeterWidget;

    @NonNull
    public final VirtualGiftWidget virtualGiftWidget;

    /**
     * All 24 views are positional and many share a type, five ConstraintLayouts with the root,
     * four TextViews, three AppCompatImageViews, three AppCompatImageButtons and two plain Views,
     * so swapping two of one type still compiles and puts the wrong view in a field.
     */
    public LiveStreamHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnActionOrientation,
            @NonNull AppCompatImageButton btnActionSettings, @NonNull MediaRouteButton btnCast,
            @NonNull View btnCastAnalyticsOverlay, @NonNull AppCompatImageButton btnClose,
            @NonNull AsphaltButton btnFollow, @NonNull TextView eventInfo,
            @NonNull ConstraintLayout eventInfoContainer, @NonNull TextView eventInfoPerformerName,
            @NonNull AppCompatImageView eventInfoProfileImage,
            @NonNull View eventInfoProfileImageFg, @NonNull FrameLayout flLiveStatus,
            @NonNull FloatingMissionButtonView floatingMissionButton,
            @NonNull ConstraintLayout layActionCast, @NonNull ConstraintLayout layViewer,
            @NonNull TextView liveLogo, @NonNull ConstraintLayout headerLayout,
            @NonNull HeaderTimerReminderView preLiveTimerView, @NonNull TextView streamViewerCount,
            @NonNull AppCompatImageView streamViewerImageLive,
            @NonNull AppCompatImageView streamViewerImageRecorded,
            @NonNull TipMeterWidget tipMeterWidget, @NonNull VirtualGiftWidget virtualGiftWidget) {
        // Fields are assigned in parameter order, one for each parameter; nulls are stored without
        // a check despite @NonNull.
        this.rootView = rootView;
        this.btnActionOrientation = btnActionOrientation;
        this.btnActionSettings = btnActionSettings;
        this.btnCast = btnCast;
        this.btnCastAnalyticsOverlay = btnCastAnalyticsOverlay;
        this.btnClose = btnClose;
        this.btnFollow = btnFollow;
        this.eventInfo = eventInfo;
        this.eventInfoContainer = eventInfoContainer;
        this.eventInfoPerformerName = eventInfoPerformerName;
        this.eventInfoProfileImage = eventInfoProfileImage;
        this.eventInfoProfileImageFg = eventInfoProfileImageFg;
        this.flLiveStatus = flLiveStatus;
        this.floatingMissionButton = floatingMissionButton;
        this.layActionCast = layActionCast;
        this.layViewer = layViewer;
        this.liveLogo = liveLogo;
        this.headerLayout = headerLayout;
        this.preLiveTimerView = preLiveTimerView;
        this.streamViewerCount = streamViewerCount;
        this.streamViewerImageLive = streamViewerImageLive;
        this.streamViewerImageRecorded = streamViewerImageRecorded;
        this.tipMeterWidget = tipMeterWidget;
        this.virtualGiftWidget = virtualGiftWidget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // A covariant override of ViewBinding.getRoot that returns the ConstraintLayout itself.
        return rootView;
    }

}
