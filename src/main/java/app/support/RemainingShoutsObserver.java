/*
 * Keeps the shout counter label of the message actions fragment in step with observed values. Each
 * value is cast to Integer, so any other type throws ClassCastException.
 */
package app.support;

import androidx.lifecycle.Observer;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class RemainingShoutsObserver<T> implements Observer {
	public final LiveStreamMessageActionsFragment fragment;

	@Override
	public final void onChanged(final Object t) {
		final Integer it = (Integer)t;
		// The count fills the shout_remaining string's format argument.
		this.fragment.binding.labelText3.setText((CharSequence)this.fragment.getString(R.string.shout_remaining, new Object[] { it }));
	}

	public RemainingShoutsObserver(LiveStreamMessageActionsFragment fragment) {
		this.fragment = fragment;
	}
}
