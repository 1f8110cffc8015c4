/*
 * Observer that writes the remaining shout count into the fragment's tvShoutRemaining text,
 * formatted through the shout_remaining string resource.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class ShoutRemainingObserver<T> implements Observer {
    public final MessageActionsFragment fragment;

    public ShoutRemainingObserver(MessageActionsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer it = (Integer) o;
        MessageActionsFragment fragment = this.fragment;
        MessageActionsBinding binding = fragment.binding;
        // binding is late-initialized, so an emission before the fragment sets it throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The Integer is passed as the format argument of the resource string.
        binding.tvShoutRemaining.setText(fragment.getString(R.string.shout_remaining, it));
    }
}
