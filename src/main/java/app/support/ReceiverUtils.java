package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverUtils {
	// A null receiver returns the current sticky intent; flag 4 is RECEIVER_NOT_EXPORTED.
	public static Intent registerReceiver(Context context, IntentFilter filter) {
		// With a null receiver nothing is registered, so there is nothing to unregister.
		return context.registerReceiver(null, filter, 4);
	}
}
