package app.support;

import com.airbnb.lottie.LottieListener;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Removes its key from the task cache and marks the result as delivered.
 */
public final class RemovingResultCallback implements LottieListener {
	public final String key;
	public final AtomicBoolean completed;

	public RemovingResultCallback(String key, AtomicBoolean completed) {
		this.key = key;
		this.completed = completed;
	}

	@Override
	public final void onResult(Object result) {
		// The key is removed before the flag is set. The result value is ignored.
		TaskCache.tasks.remove(key);
		completed.set(true);
	}
}
