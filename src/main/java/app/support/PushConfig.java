/*
 * Immutable push settings holding an app id, an app key and a registration switch. The only
 * constructor fixes all three, so every instance carries the same values. toString prints them
 * with quotes around the strings.
 */
package app.support;

public final class PushConfig {
    public final String appId;
    public final String appKey;
    public final boolean isRegistrationEnabled;

    public PushConfig() {
        this.appId = "";
        this.appKey = "";
        this.isRegistrationEnabled = false;
    }

    public final String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("(appId='");
        builder.append(this.appId);
        builder.append("', appKey='");
        builder.append(this.appKey);
        builder.append("', isRegistrationEnabled=");
        // The switch is appended as a boolean and the closing parenthesis is added by the helper.
        return NetworkUtils2.appendAndBuild(builder, this.isRegistrationEnabled, ')');
    }
}
