/*
 * Pads the message-actions content root so it clears the system bars. When insets differ from the
 * last ones seen, the listener reads system-bar insets from the activity's decor view and may drop
 * the top inset. It then applies the result as padding; the fragment's lastInsets field skips
 * repeats of identical insets.
 */
package app.support;

import androidx.core.view.OnApplyWindowInsetsListener;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageActionsInsetsListener implements OnApplyWindowInsetsListener {

    public final LiveStreamMessageActionsFragment fragment;

    public MessageActionsInsetsListener(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        LiveStreamMessageActionsFragment fragment = this.fragment;
        // padding is only recomputed when the insets change
        if (!Intrinsics.areEqual(fragment.lastInsets, insets)) {
            fragment.lastInsets = insets;
            // Uses the decor view's root insets, not the insets passed in, so the values reflect
            // the whole window.
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(fragment.requireActivity().getWindow().getDecorView());
            // With no root insets, all four sides fall back to 0.
            Insets rootInsets = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars()) : null;
            int bottom = 0;
            int left = rootInsets != null ? rootInsets.left : 0;
            int top = rootInsets != null ? rootInsets.top : 0;
            boolean fullScreen = FragmentExtKt.isPortraitOrNotAdded(fragment);
            // Portrait (or a detached fragment) keeps the top inset as top padding; landscape uses 0.
            int topPadding = ((Number) PickKt.pick(top, 0, fullScreen)).intValue();
            int right = rootInsets != null ? rootInsets.right : 0;
            if (rootInsets != null) {
                bottom = rootInsets.bottom;
            }
            LiveStreamMessageActionsBinding binding = fragment.binding;
            if (binding == null) {
                // A missing binding fails here as an uninitialized-property error instead of
                // setting padding.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.contentRoot.setPadding(left, topPadding, right, bottom);
        }
        // The insets are returned as received, so they are not consumed here.
        return insets;
    }
}
