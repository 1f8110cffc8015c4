/*
 * Re-runs the free-like spawn layout of a message actions fragment after each global layout pass.
 * It hands the fragment the root view of the whole hierarchy that contains the fragment's view.
 */
package app.support;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FreeLikeSpawnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull
    public final LiveStreamMessageActionsFragment fragment;

    public FreeLikeSpawnLayoutListener(@NonNull final LiveStreamMessageActionsFragment fragment) {

        super();

        this.fragment = fragment;
    }

    /**
     * Runs on every layout pass. It is a no-op while the fragment has no view, and it never
     * removes itself.
     */
    @Override
    public final void onGlobalLayout() {
        final LiveStreamMessageActionsFragment fragment = this.fragment;
        int initialIndex = LiveStreamMessageActionsFragment.INITIAL_INDEX;

        // Throws a NullPointerException if fragment is null; the final field is set once, in the
        // constructor.
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        final View view = fragment.getView();

        if (view != null) {
            final View rootView = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(rootView, "it.rootView");

            // Passes the top of the whole view hierarchy, not the fragment's own view.
            fragment.relayoutFreeLikeSpawn(rootView);
        }
    }
}
