/*
 * Attaches a suppressed exception to its cause, falling back to the base class on older Android.
 */
package app.support;

public class SuppressedExceptionStrategy extends SentinelBase {
	
	@Override
	public final void addSuppressed(Throwable cause, Throwable exception) {
		Intrinsics.checkNotNullParameter(cause, "cause");
		Intrinsics.checkNotNullParameter(exception, "exception");
		// An unknown SDK (null) counts as supported. For example, SDK 18 falls back to super,
		// while SDK 19 or a plain JVM uses cause.addSuppressed.
		boolean supportsSuppressed = (AndroidSdkVersion.sdkInt != null && AndroidSdkVersion.sdkInt.intValue() < 19) ? false : true;
		if (supportsSuppressed) {
			cause.addSuppressed(exception);
		} else {
			super.addSuppressed(cause, exception);
		}
	}
	
	public static final class AndroidSdkVersion {
		public static final Integer sdkInt;
		
		static {
			Integer version = null;
			try {
				Class<?> versionClass = Class.forName("android.os.Build$VERSION");
				// Reads Build.VERSION.SDK_INT by reflection. Off Android the lookup fails, the
				// error is swallowed and sdkInt stays null; zero or negative values are treated
				// the same way.
				Object sdkIntValue = versionClass.getField("SDK_INT").get((Object)null);
				if (sdkIntValue instanceof Integer) {
					version = (Integer) sdkIntValue;
				}
			} catch (Throwable ignored) {
			}

			if (version == null || version.intValue() <= 0) version = null;
			sdkInt = version;
		}
	}
}
