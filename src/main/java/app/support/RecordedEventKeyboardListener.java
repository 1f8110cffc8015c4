/*
 * Infers whether the soft keyboard is open on the recorded event player by measuring, on each
 * global layout, how much of the root view lies below the visible window frame. When that height
 * passes a threshold, it tracks a LiveStream.Keyboard event with the height. When the height drops
 * back after a show, it tracks a hide event with height 0. The constructor registers the listener,
 * and the listener removes itself once the activity's lifecycle is destroyed.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2;

import kotlin.Pair;

public final class RecordedEventKeyboardListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * True after a show event, so a hide event is sent only once after each show.
     */
    public boolean keyboardShown;
    /**
     * Height from the last layout pass; if the height is unchanged, the pass does nothing.
     */
    public int lastHeight;
    public final Activity activity;
    public final Function0 insetsProvider;
    public final RecordedEventPlayerFragment2 fragment;
    public final View contentView;

    public RecordedEventKeyboardListener(FragmentActivity fragmentActivity, Function0 function0, RecordedEventPlayerFragment2 recordedEventPlayerFragment2) {
        this.activity = fragmentActivity;
        this.insetsProvider = function0;
        this.fragment = recordedEventPlayerFragment2;
        this.contentView = fragmentActivity.findViewById(android.R.id.content);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        Activity activity = this.activity;
        if (activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Stop listening once the screen is destroyed; a failed removal is ignored.
            try {
                this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            catch (Throwable ignored) {
            }
            return;
        }
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        // Part of the root view hidden below the visible frame; for example, a root of 2000 px and
        // a frame bottom of 1200 gives 800.
        int height = this.contentView.getRootView().getHeight() - rect.bottom;
        if (this.lastHeight == height) {
            return;
        }
        // The insets provider may return null, which counts as a zero inset.
        androidx.core.view.WindowInsetsCompat insets = (androidx.core.view.WindowInsetsCompat) this.insetsProvider.invoke();
        int bottomInset;
        if (insets != null) {
            bottomInset = insets.getStableInsetBottom();
        } else {
            bottomInset = 0;
        }
        // The threshold is the stable bottom inset when it is positive, else EventTracker's
        // keyboard threshold; with an inset of 126, a height of 800 counts as shown and a height
        // of 126 does not.
        if (height > (bottomInset <= 0 ? EventTracker.getKeyboardThreshold(this.activity) : bottomInset)) {
            LogHub.debug("keyboard showing true " + height);
            // requireContext throws if the fragment is no longer attached.
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("extra_appearance", Boolean.TRUE);
            pairs[1] = new Pair<>("extra_height", height);
            EventTracker.track(context, "LiveStream.Keyboard", pairs);
            this.keyboardShown = true;
        } else if (this.keyboardShown) {
            LogHub.debug("keyboard showing false 0");
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("extra_appearance", Boolean.FALSE);
            pairs[1] = new Pair<>("extra_height", 0);
            EventTracker.track(context, "LiveStream.Keyboard", pairs);
            this.keyboardShown = false;
        }
        // Stored for every changed height, including heights that send no event.
        this.lastHeight = height;
    }
}
