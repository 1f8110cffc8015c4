package app.support;

import okhttp3.Authenticator;

/**
 * Static helpers the live module calls on this class. The live clients' authenticator is OkHttp's
 * own no-op one: a 401 is delivered as is (the main client's {@code NetworkAuthenticator} refreshes
 * the session).
 */
public final class UriUtils {
    public static final Authenticator GoIDAuthenticator = Authenticator.NONE;

    private UriUtils() {
    }
}
