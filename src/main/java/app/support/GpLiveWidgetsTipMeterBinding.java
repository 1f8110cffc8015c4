/*
 * Holds the two views of the tip meter widget under a root View. Only bind creates it: bind finds
 * both views by id, top first, and throws naming the first one that is missing.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the gp_live_widgets_tip_meter layout. */
public final class GpLiveWidgetsTipMeterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View viewTopTipMeter;

    @NonNull
    public final View viewUnderTopTipMeter;

    private GpLiveWidgetsTipMeterBinding(@NonNull View rootView, @NonNull View viewTopTipMeter,
            @NonNull View viewUnderTopTipMeter) {
        this.rootView = rootView;
        this.viewTopTipMeter = viewTopTipMeter;
        this.viewUnderTopTipMeter = viewUnderTopTipMeter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GpLiveWidgetsTipMeterBinding bind(@NonNull View rootView) {
        // id tracks the last lookup tried, so the throw below names the view that was not found.
        int id;
        missingId: {
            id = R.id.view_top_tip_meter;
            View viewTopTipMeter = rootView.findViewById(id);
            if (viewTopTipMeter == null) {
                break missingId;
            }
            id = R.id.view_under_top_tip_meter;
            View viewUnderTopTipMeter = rootView.findViewById(id);
            if (viewUnderTopTipMeter == null) {
                break missingId;
            }
            return new GpLiveWidgetsTipMeterBinding(rootView, viewTopTipMeter, viewUnderTopTipMeter);
        }
        // If both views are absent, only view_top_tip_meter is reported, because its check runs
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
