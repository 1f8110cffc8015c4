/*
 * Mirrors the player's buffering state in the VOD activity's UI. Loading begin shows the progress
 * indicator and marks the active control view as loading; loading end hides the indicator and
 * clears that flag. Progress updates are ignored. Both callbacks need the activity's binding and
 * controlHelper set, or they throw an uninitialized-property exception.
 */
package app.support;

import app.support.Intrinsics;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.android.presentation.vod.mediacontroller.GoPlayVodControllerHelper;

public final class VodLoadingListener implements IPlayer.OnLoadingStatusListener {

    /**
     * Percent and network speed are not used, so only begin and end change the UI.
     */
    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
    }

    @Override
    public void onLoadingBegin() {
        SubtitleBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View progressPlayerLoading = binding.progressPlayerLoading;
        Intrinsics.checkNotNullExpressionValue(progressPlayerLoading, "binding.progressPlayerLoading");
        // Shows the loading indicator over the player while buffering.
        progressPlayerLoading.setVisibility(View.VISIBLE);
        GoPlayVodControllerHelper controlHelper = this.activity.controlHelper;
        if (controlHelper != null) {
            // Only the currently active control view is flagged as loading. Another control view
            // that becomes active later keeps its own state.
            controlHelper.getActiveControlView().setLoading(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controlHelper");
            throw null;
        }
    }

    @Override
    public void onLoadingEnd() {
        SubtitleBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View progressPlayerLoading = binding.progressPlayerLoading;
        Intrinsics.checkNotNullExpressionValue(progressPlayerLoading, "binding.progressPlayerLoading");
        // GONE hides the indicator and frees its space in the layout.
        progressPlayerLoading.setVisibility(View.GONE);
        GoPlayVodControllerHelper controlHelper = this.activity.controlHelper;
        if (controlHelper != null) {
            // Clears the loading flag on whichever control view is active at the moment loading
            // ends.
            controlHelper.getActiveControlView().setLoading(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controlHelper");
            throw null;
        }
    }
    /**
     * Keeps the activity so each callback reads its current binding and controlHelper rather than
     * a captured copy.
     */
    public VodLoadingListener(GoPlayVodActivity goPlayVodActivity) {
        this.activity = goPlayVodActivity;
    }

    public final GoPlayVodActivity activity;

}
