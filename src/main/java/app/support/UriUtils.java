package app.support;

import java.io.File;

import okhttp3.Authenticator;

/**
 * File and link helpers that the app's tasks call. The live clients' authenticator is OkHttp's
 * own no-op one: a 401 is delivered as is (the main client's {@code NetworkAuthenticator} refreshes
 * the session).
 */
public final class UriUtils {
    public static final Authenticator GoIDAuthenticator = Authenticator.NONE;

    private UriUtils() {
    }

    /** Deletes a file, or a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir != null && dir.delete();
    }
}
