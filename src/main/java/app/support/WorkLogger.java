/*
 * Process-wide logging entry point. getInstance lazily creates a single LevelLogger at DEBUG under
 * a lock, and createTag builds tags with a WM- prefix. Each LevelLogger method proceeds only when
 * its level passes minLevel and at least one Throwable was given.
 */
package app.support;

import android.util.Log;

/**
 * Wraps the logging system to provide a simpler API.
 */
public abstract class WorkLogger {
    private static final String DEFAULT_TAG = "WM-";

    /**
     * Capacity of the built tag: the 3-character prefix plus up to 20 characters of the tag.
     */
    private static final int MAX_TAG_LENGTH = 23;

    private static final int MAX_PREFIXED_TAG_LENGTH = 20;

    public static WorkLogger sLogger = null;

    /**
     * Being synchronized means concurrent first calls create only one instance.
     */
    public static synchronized WorkLogger getInstance() {
        if (sLogger == null) {
            sLogger = new WorkLogger.LevelLogger(Log.DEBUG);
        }
        return sLogger;
    }

    public static String createTag(String tag) {
        int length = tag.length();
        StringBuilder sb = new StringBuilder(MAX_TAG_LENGTH);
        sb.append(DEFAULT_TAG);
        // Tags of 20 or more characters are cut to their first 20; e.g. a 25-character tag gives
        // WM- plus 20 characters, 23 in all.
        if (length >= MAX_PREFIXED_TAG_LENGTH) {
            sb.append(tag.substring(0, MAX_PREFIXED_TAG_LENGTH));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    public abstract void debug(Throwable... args);

    public abstract void error(Throwable... args);

    public abstract void info(Throwable... args);

    public abstract void warning(Throwable... args);

    public static final class LevelLogger extends WorkLogger {

        /**
         * An Android Log priority. A method passes only when minLevel is at or below its own
         * level; e.g. INFO passes info, warning and error, but not debug.
         */
        public int minLevel;

        public LevelLogger(int minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public final void debug(Throwable... args) {
            if (minLevel <= Log.DEBUG && args.length >= 1) {
                Throwable t = args[0];
            }
        }

        @Override
        public final void error(Throwable... args) {
            if (minLevel <= Log.ERROR && args.length >= 1) {
                Throwable t = args[0];
            }
        }

        @Override
        public final void info(Throwable... args) {
            if (minLevel <= Log.INFO && args.length >= 1) {
                Throwable t = args[0];
            }
        }

        @Override
        public final void warning(Throwable... args) {
            if (minLevel <= Log.WARN && args.length >= 1) {
                Throwable t = args[0];
            }
        }
    }
}
