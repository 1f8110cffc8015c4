/*
 * Keeps one shared background task that runs every purgePeriodSeconds, walks the executors map,
 * drops shut-down executors from it and purges the rest. The settings come from system properties
 * read once during class initialization, which also creates the purge executor when purging is
 * enabled. The map's keys must be ScheduledThreadPoolExecutor instances, or the task's cast fails.
 */
package app.support;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    public static final ConcurrentHashMap executors = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    public static final class PurgeTask implements Runnable {
        @Override
        public final void run() {
            // The keys are copied first, so removing entries during the walk cannot disturb the
            // iteration.
            ArrayList<?> arrayList = new ArrayList<>(SchedulerPurger.executors.keySet());
            int index = 0;
            while (index < arrayList.size()) {
                Object obj = arrayList.get(index);
                index++;
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) obj;
                // Shut-down executors leave the map for good; live ones get purge(), which removes
                // cancelled tasks from their queues.
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    SchedulerPurger.executors.remove(scheduledThreadPoolExecutor);
                } else {
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }

    static {
        Properties properties = System.getProperties();
        // Purging is enabled when the property is absent. If the property is present, only a
        // case-insensitive "true" keeps it on, so "yes" disables purging.
        boolean enabled = !properties.containsKey("rx2.purge-enabled") || Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        int i = 1;
        // The period is read only when purging is enabled; a non-numeric value such as "abc" is
        // caught and leaves the default of 1 second.
        if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                i = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException e) {
            }
        }
        purgeEnabled = enabled;
        purgePeriodSeconds = i;
        if (enabled) {
            // Install a single shared purge executor; a losing racer shuts its own down and retries.
            while (true) {
                AtomicReference<ScheduledExecutorService> atomicReference = purgeExecutor;
                ScheduledExecutorService scheduledExecutorService = atomicReference.get();
                if (scheduledExecutorService == null) {
                    ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                    while (true) {
                        // This expects the reference to still be null. From here i acts as a
                        // success flag, which is harmless because purgePeriodSeconds is already
                        // assigned.
                        if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                            i = 1;
                            break;
                        } else if (atomicReference.get() != scheduledExecutorService) {
                            i = 0;
                            break;
                        }
                    }
                    if (i != 0) {
                        PurgeTask purgeTask = new PurgeTask();
                        int period = purgePeriodSeconds;
                        // The first run comes after one period and then repeats every period
                        // seconds. A period of 0 or less makes scheduleAtFixedRate throw
                        // IllegalArgumentException during class initialization.
                        newScheduledThreadPool.scheduleAtFixedRate(purgeTask, (long) period, (long) period, TimeUnit.SECONDS);
                        break;
                    }
                    // The losing pool is discarded; the next loop pass sees the installed executor
                    // and exits.
                    newScheduledThreadPool.shutdownNow();
                } else {
                    break;
                }
            }
        }
    }
}
