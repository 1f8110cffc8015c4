package app.support;

import java.util.HashSet;

/**
 * Both methods only record the key in the shared OnceLogger.entries set. logOnce ignores the
 * throwable and prints nothing.
 */
public final class LottieLogger {
    public static OnceLogger logger = new OnceLogger();

    public static void addOnce(String key) {
        logger.getClass();
        HashSet entries = OnceLogger.entries;
        if (!entries.contains(key)) {
            entries.add(key);
        }
    }

    public static void logOnce(String key, Throwable throwable) {
        logger.getClass();
        HashSet entries = OnceLogger.entries;
        if (!entries.contains(key)) {
            entries.add(key);
        }
    }

    public static void init() {
        logger.getClass();
    }
}
