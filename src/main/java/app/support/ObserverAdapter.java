/*
 * Observer that passes every changed value, unchanged, to a Function1 callback. kind picks one of
 * the branches, and each branch ends by invoking the callback with the value.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import com.telvazo.android.GoPlay;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment;

public final class ObserverAdapter implements Observer {
	public final int kind;

	public final Function1 callback;

	@Override
	public void onChanged(Object p) {
		var value = p;
		Function1 block;
		switch(kind) {
			case 0: {
				block = callback;
				final GoPlay instance = GoPlay.instance;
				block.invoke(value);
				break;
			}
			case 1: {
				block = callback;
				final int i = GoVideoPlayerFragment.initialIndex;
				block.invoke(value);
				break;
			}
			case 2: {
				block = callback;
				block.invoke(value);
				break;
			}
			default: {
				block = callback;
				final int k = SwipeLiveFragment.defaultValue;
				block.invoke(value);
			}
		}

	}

	/**
	 * The arguments come in the order callback, then kind. Any kind other than 0, 1 or 2 takes the
	 * default branch, which still invokes the callback.
	 */
	public ObserverAdapter(Function1 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}
}
