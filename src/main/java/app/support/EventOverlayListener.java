/*
 * Maps lifecycle callbacks onto the event overlay. stop shows the end overlay and halts the
 * spinner, release shows the start overlay and runs the spinner, and start hides both through
 * hideOverlays.
 */
package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.livestream.eventstate.EventStartEndOverlay;

public final class EventOverlayListener implements LifecycleCallbacks {
    public final EventStartEndOverlay overlay;

    public EventOverlayListener(EventStartEndOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onStop() {
        View eventStartOverlay = this.overlay.getBinding().getEventStartOverlay();
        Intrinsics.checkNotNullExpressionValue(eventStartOverlay, "binding.eventStartOverlay");
        eventStartOverlay.setVisibility(View.GONE);
        View eventEndOverlay = this.overlay.getBinding().getEventEndOverlay();
        Intrinsics.checkNotNullExpressionValue(eventEndOverlay, "binding.eventEndOverlay");
        eventEndOverlay.setVisibility(View.VISIBLE);
        this.overlay.setRootVisible(true);
        this.overlay.getSpinnerAnimator().cancel();
    }

    @Override
    public final void onRelease() {
        View eventStartOverlay = this.overlay.getBinding().getEventStartOverlay();
        Intrinsics.checkNotNullExpressionValue(eventStartOverlay, "binding.eventStartOverlay");
        eventStartOverlay.setVisibility(View.VISIBLE);
        View eventEndOverlay = this.overlay.getBinding().getEventEndOverlay();
        Intrinsics.checkNotNullExpressionValue(eventEndOverlay, "binding.eventEndOverlay");
        eventEndOverlay.setVisibility(View.GONE);
        this.overlay.setRootVisible(true);
        this.overlay.getSpinnerAnimator().start();
    }

    @Override
    public final void onStart() {
        this.overlay.hideOverlays();
    }
}
