/*
 * Fans log messages out to a set of adapters, and each adapter decides by level whether to take a
 * message. Every message is tagged with a fixed SDK tag and this instance's name. A static global
 * logger gets one adapter when the class loads, and the companion methods log through it with an
 * empty instance name. Both default helpers substitute level 5 when bit 0 of the flags is set.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Logger3 {

    public static final LogLevel globalLogger;
    public final String sdkTag;
    public final String instanceName;
    public final Set<LogAdapter> adapters;

    public Logger3(String instanceName, Set initialAdapters) {
        this.sdkTag = "MoEngage_v12501";
        this.instanceName = instanceName;
        // Insertion order fixes the order in which adapters are called. The synchronized wrapper
        // guards additions made while other threads log.
        this.adapters = Collections.synchronizedSet(new LinkedHashSet<LogAdapter>());
        this.adapters.addAll(initialAdapters);
    }

    public final void log(
            int level, Throwable throwable, Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            Set<LogAdapter> adapters = this.adapters;
            Intrinsics.checkNotNullExpressionValue(adapters, "adapters");
            // Iterating a synchronized set needs its lock held by hand. Without the lock, a
            // concurrent add could throw ConcurrentModificationException during the loop.
            synchronized (adapters) {
                for (LogAdapter adapter : this.adapters) {
                    // The message function runs once for each adapter that accepts the level, and
                    // never if none does. An exception from it or from an adapter is dropped by
                    // the catch below, and the remaining adapters are skipped for that call.
                    if (adapter.isLoggable(level)) {
                        adapter.log(
                                level, this.sdkTag, this.instanceName, (String) message.invoke(),
                                throwable);
                    }
                }
                UnitValue unit = UnitValue.instance;
            }
        } catch (Exception e) {
        }
    }

    static {
        new Companion();
        globalLogger = new LogLevel(2);
        LoggerAdapter adapter = new LoggerAdapter();
        try {
            ((Set) globalLogger.adapters).add(adapter);
        } catch (Exception e) {
        }
    }

    public static void logDefault(Logger3 logger, int level, Function0 message, int flags) {
        // Bit 0 marks the level as omitted. For example, flags 1 with level 3 logs at 5, while
        // flags 2 keeps level 3.
        if ((flags & 1) != 0) {
            level = 5;
        }

        logger.log(level, (Throwable) null, (Function0) message);
    }

    public static final class Companion {
        public static void logGlobal(int level, Throwable throwable, Function0 message) {
            Intrinsics.checkNotNullParameter(message, "message");

            LogLevel global = Logger3.globalLogger;
            global.getClass();

            try {
                Set<LogAdapter> adapters = (Set<LogAdapter>) global.adapters;
                // Same level filter as the instance log, but with the shared SDK tag and an empty
                // instance name.
                for (LogAdapter adapter : adapters) {
                    if (adapter.isLoggable(level)) {
                        adapter.log(level, "MoEngage_v12501", "", (String)
                                message.invoke(), throwable);
                    }
                }
            } catch (Exception e) {
            }
        }

        public static void logGlobalDefault(int level, Function0 message, int flags) {
            // Same flag rule as logDefault: bit 0 set replaces the level with 5.
            if ((flags & 1) != 0) {
                level = 5;
            }

            logGlobal(level, (Throwable) null, message);
        }
    }
}
