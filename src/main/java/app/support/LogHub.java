/*
 * Static logging facade: each static method, including the short aliases, ends in a call on the
 * shared broadcast tree, which forwards it to the LogTree instances held in the trees array. The
 * trees array starts empty, so logging has no effect until other code assigns a filled array.
 * LogTree is the abstract sink that each receiver implements, one method per level or report kind.
 */
package app.support;

import java.util.ArrayList;

/**
 * Logging facade that forwards every call to each tree in {@link #trees}.
 */
public final class LogHub {
    /**
     * A subclass must implement all nine methods; the constructor builds a ThreadLocal and keeps
     * no reference to it.
     */
    public static abstract class LogTree {
        public LogTree() {
            new ThreadLocal<>();
        }
        public abstract void verbose(String message, Object... args);
        public abstract void warn(Exception exception, String message, Object... args);
        public abstract void info(String message, Object... args);
        public abstract void logThrowable(Throwable throwable);
        public abstract void debug(String message, Object... args);
        public abstract void error(String message, Object... args);
        public abstract void wtf(String message, Object... args);
        public abstract void reportThrowable(Throwable throwable);
        public abstract void reportIllegalState(IllegalStateException exception);
    }
    /**
     * Replaced as a whole rather than edited in place; volatile makes a new array visible to
     * threads that log afterward. Each for-each loop reads this field once when it starts, so a
     * reassignment during a call takes effect from the next call.
     */
    public static volatile LogTree[] trees = new LogTree[0];
    static {
        new ArrayList<>();
    }
    /**
     * Repeats each call on every tree, in array order and with the same arguments; with two trees,
     * one debug call reaches both. If a tree throws, the trees after it in the array do not
     * receive that call.
     */
    public static final LogTree broadcast = new LogTree() {
        @Override public void verbose(String message, Object... args) { for(LogTree tree : trees) tree.verbose(message, args); }
        @Override public void warn(Exception exception, String message, Object... args) { for(LogTree tree : trees) tree.warn(exception, message, args); }
        @Override public void info(String message, Object... args) { for(LogTree tree : trees) tree.info(message, args); }
        @Override public void logThrowable(Throwable throwable) { for(LogTree tree : trees) tree.logThrowable(throwable); }
        @Override public void debug(String message, Object... args) { for(LogTree tree : trees) tree.debug(message, args); }
        @Override public void error(String message, Object... args) { for(LogTree tree : trees) tree.error(message, args); }
        @Override public void wtf(String message, Object... args) { for(LogTree tree : trees) tree.wtf(message, args); }
        @Override public void reportThrowable(Throwable throwable) { for(LogTree tree : trees) tree.reportThrowable(throwable); }
        @Override public void reportIllegalState(IllegalStateException exception) { for(LogTree tree : trees) tree.reportIllegalState(exception); }
    };

    public static void verbose(String message, Object... args) { broadcast.verbose(message, args); }
    public static void info(String message, Object... args) { broadcast.info(message, args); }
    public static void warn(Exception exception, String message, Object... args) { broadcast.warn(exception, message, args); }
    public static void debug(String message, Object... args) { broadcast.debug(message, args); }
    public static void error(String message, Object... args) { broadcast.error(message, args); }
    public static void wtf(String message, Object... args) { broadcast.wtf(message, args); }
    public static void logThrowable(Throwable throwable) { broadcast.logThrowable(throwable); }
    public static void reportThrowable(Throwable throwable) { broadcast.reportThrowable(throwable); }

    /**
     * Short names some callers use: v is verbose, log is debug, i is info, e is error, warn without an
     * exception is a plain warning, and report sends the message as an IllegalStateException.
     */
    public static void v(String message, Object... args) { verbose(message, args); }
    public static void log(String message, Object... args) { debug(message, args); }
    public static void e(String message, Object... args) { error(message, args); }
    public static void i(String message, Object... args) { info(message, args); }
    /**
     * Passes null as the exception, so each tree's warn must accept a null exception argument.
     */
    public static void warn(String message, Object... args) { broadcast.warn(null, message, args); }
    /**
     * Wraps the text in a new IllegalStateException so trees receive an exception object; its
     * stack trace is captured here, inside this method.
     */
    public static void report(String message) { broadcast.reportIllegalState(new IllegalStateException(message)); }
}
