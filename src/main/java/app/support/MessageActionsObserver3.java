/*
 * Turns every Boolean change into a MessageActionsRunnable posted on the fragment's view.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

/* Posts a MessageActionsRunnable on the fragment's view whenever the value changes. */
public final class MessageActionsObserver3 implements Observer<Boolean> {

	public final LiveStreamMessageActionsFragment fragment;

	public MessageActionsObserver3(LiveStreamMessageActionsFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onChanged(Boolean enabled) {

		// The enabled value is ignored. requireView throws if the fragment currently has no view.
		fragment.requireView().post(new MessageActionsRunnable(fragment));

	}

}
