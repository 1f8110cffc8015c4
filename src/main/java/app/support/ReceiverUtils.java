package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverUtils {
	// A null receiver returns the current sticky intent.
	public static Intent registerReceiver(Context context, IntentFilter filter) {
		// With a null receiver nothing is registered, so there is nothing to unregister.
		return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
