/*
 * Pass-through ConfigStore that forwards settings reads and session-id reads and writes to an
 * SdkTokenStore. Before storing a token, it first checks the token parameter.
 */
package app.support;

public final class TokenAuthenticator
implements ConfigStore {
    public final ConfigStore delegate;

    @Override
    public final SessionState getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public final void setSessionId(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.delegate.setSessionId(token);
    }

    @Override
    public final String getSessionId() {
        return this.delegate.getSessionId();
    }

    public TokenAuthenticator(SdkTokenStore sdkTokenStore) {
        this.delegate = sdkTokenStore;
    }
}
