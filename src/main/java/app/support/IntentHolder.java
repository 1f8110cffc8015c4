/*
 * Holds a single Intent in a final field.
 */
package app.support;

import android.content.Intent;

public final class IntentHolder {
	public final Intent intent;

	public IntentHolder(Intent intent) {
		this.intent = intent;
	}
}
