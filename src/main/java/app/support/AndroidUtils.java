/*
 * Static helpers: resolveColor reads a color resource with no theme applied, and
 * requestPermissions asks the activity for permissions under the fixed request code 12345.
 */
package app.support;

import android.app.Activity;
import android.content.res.Resources;

public final class AndroidUtils {
	public static int resolveColor(Resources resources, int colorRes) {
		return resources.getColor(colorRes, null);
	}

	public static void requestPermissions(Activity context, String[] permissions) {
		context.requestPermissions(permissions, 12345);
	}
}
