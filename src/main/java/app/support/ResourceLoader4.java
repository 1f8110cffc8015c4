/*
 * Opens a classpath resource as a stream and returns null when the class loader cannot find it.
 * Without a class loader it falls back to the system loader. Otherwise it opens the resource URL
 * through a Firebase Performance-instrumented connection with caching turned off. Any failure,
 * including a checked IOException, is rethrown as is, without wrapping.
 */
package app.support;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceLoader4 {

    public static InputStream openResource(String path) {
        InputStream stream;
        try {
            Checks.requireParam(path, "path");
            ClassLoader classLoader = ResourceLoader4.class.getClassLoader();
            if (classLoader == null) {
                stream = ClassLoader.getSystemResourceAsStream(path);
            } else {
                URL resource = classLoader.getResource(path);
                if (resource == null) {
                    stream = null;
                } else {
                    URLConnection openConnection = ((URLConnection) FirebasePerfUrlConnection.instrument(resource.openConnection()));
                    // With caching off, each call opens the resource again instead of reusing a
                    // cached connection's content.
                    openConnection.setUseCaches(false);
                    stream = openConnection.getInputStream();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
        return stream;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
