/*
 * Groups the surface view, its touch overlay, the seek-bar controller and a gradient view of the
 * recorded event player under a ConstraintLayout root. Unlike the classes here that have bind, it
 * does no lookups. Its public constructor takes views the caller has already found.
 */
package app.support;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar2;

/** Typed views of the fragment_recorded_event_player_apsara layout. */
public final class FragmentRecordedEventPlayerApsaraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SurfaceView aliView;

    @NonNull
    public final View aliViewTouchOverlay;

    @NonNull
    public final ApsaraMediaPlayerSeekBar2 mediaController;

    @NonNull
    public final View vwHfGradient;

    public FragmentRecordedEventPlayerApsaraBinding(@NonNull ConstraintLayout rootView,
            @NonNull SurfaceView aliView, @NonNull View aliViewTouchOverlay,
            @NonNull ApsaraMediaPlayerSeekBar2 mediaController, @NonNull View vwHfGradient) {
        this.rootView = rootView;
        this.aliView = aliView;
        this.aliViewTouchOverlay = aliViewTouchOverlay;
        this.mediaController = mediaController;
        this.vwHfGradient = vwHfGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
