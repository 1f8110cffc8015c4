/*
 * Immutable pair of tracking flags set once in the constructor. toString renders them, for
 * example, as IdentifierTrackingPreference(isAndroidIdTrackingEnabled=true,
 * isAdIdTrackingEnabled=false) through RequiredParams.appendAndClose with ')'.
 */
package app.support;

/**
 * Whether Android ID tracking and advertising ID tracking are enabled.
 */
public final class IdentifierTrackingPreference {
	public final boolean androidIdTrackingEnabled;
	public final boolean adIdTrackingEnabled;

	public IdentifierTrackingPreference(boolean androidIdTrackingEnabled, boolean adIdTrackingEnabled) {
		this.androidIdTrackingEnabled = androidIdTrackingEnabled;
		this.adIdTrackingEnabled = adIdTrackingEnabled;
	}

	@Override
	public final String toString() {
		StringBuilder sb = StringFormats.startStringBuilder("IdentifierTrackingPreference(isAndroidIdTrackingEnabled=");
		sb.append(androidIdTrackingEnabled);
		sb.append(", isAdIdTrackingEnabled=");
		return RequiredParams.appendAndClose(sb, adIdTrackingEnabled, ')');
	}
}
