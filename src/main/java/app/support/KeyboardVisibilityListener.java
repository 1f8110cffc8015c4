/*
 * Detects the soft keyboard opening and closing on a live-stream screen by watching global layouts
 * of the activity's content view, and reports each change as a LiveStream.Keyboard tracking event.
 * It registers itself in the constructor, so creating an instance is enough to start listening,
 * and it unregisters once the activity's lifecycle reaches DESTROYED. On each layout it measures
 * how much of the root view lies below the visible window frame. It then compares that height with
 * the stable bottom inset, or with a default height when no inset is available.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull
    public final Activity activity;
    @NonNull
    public final Function0<WindowInsetsCompat> insetsProvider;
    @NonNull
    public final LiveStreamFragment fragment;

    public final View contentView;

    /**
     * The height from the previous layout. A layout with an unchanged height returns early, so
     * repeated layouts send no duplicate events.
     */
    public int lastHeight;

    /**
     * True after a shown event has been sent. A hidden event is sent only when this flag is set.
     */
    public boolean keyboardShown;

    public KeyboardVisibilityListener(
            @NonNull final FragmentActivity activity,
            @NonNull final Function0<WindowInsetsCompat> insetsProvider,
            @NonNull final LiveStreamFragment fragment) {

        super();

        this.activity = activity;
        this.insetsProvider = insetsProvider;
        this.fragment = fragment;

        final View view = activity.findViewById(android.R.id.content);
        this.contentView = view;

        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        final Activity activity = this.activity;

        // Once the activity is gone, stop listening instead of reporting layouts.
        if (activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity)
                .getLifecycle()
                .getCurrentState() == Lifecycle.State.DESTROYED) {
            // Any failure while removing the listener is ignored, and the method returns either
            // way without tracking anything.
            try {
                this.contentView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } catch (final Throwable exception) {
            }
            return;
        }

        final Rect bounds = new Rect();

        this.contentView.getWindowVisibleDisplayFrame(bounds);

        // The part of the root view below the visible frame's bottom edge. Example: a root height
        // of 2400 px with a visible bottom of 1500 px gives 900, while 0 means nothing covers the
        // bottom.
        final int height = this.contentView.getRootView()
                .getHeight() - bounds.bottom;
        if (this.lastHeight == height)
            return;

        final WindowInsetsCompat insets = this.insetsProvider.invoke();

        final int bottom = insets != null ? insets.getStableInsetBottom() : 0;

        // The threshold is the stable bottom inset, or EventTracker's default height when the
        // inset is 0 or missing. Example: 900 against an inset of 126 counts as shown, while a
        // height of 126 itself does not.
        if (height > (bottom <= 0 ? EventTracker.getDefaultHeight(this.activity) : bottom)) {
            LogHub.debug("keyboard showing true " + height);
            final Context context = this.fragment.requireContext();
            String eventName = "LiveStream.Keyboard";

            Boolean appearance = true;

            final Pair[] pairs = new Pair[]{
                    new Pair<>("extra_appearance", appearance),
                    new Pair<>("extra_height", height)
            };

            EventTracker.trackEvent(context, eventName, pairs);
            // Each new height above the threshold sends another shown event with that height, so
            // resizing an open keyboard is reported again.
            this.keyboardShown = true;
        } else if (this.keyboardShown) {
            LogHub.debug("keyboard showing false 0");
            Context context = this.fragment.requireContext();
            String eventName = "LiveStream.Keyboard";

            Boolean appearance = false;

            final Pair[] pairs = new Pair[]{
                    new Pair<>("extra_appearance", appearance),
                    new Pair<>("extra_height", 0)
            };

            EventTracker.trackEvent(context, eventName, pairs);
            this.keyboardShown = false;
        }

        // Stored even when no event was sent, so the next layout compares against the latest
        // height.
        this.lastHeight = height;
    }
}
