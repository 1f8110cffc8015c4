/*
 * Chooses, once when the class loads, the scheduler stored in mainDispatcher. It uses the main
 * dispatcher only when the "kotlinx.coroutines.main.delay" system property reads true and that
 * dispatcher is a ResumeScheduler; in every other case it uses DefaultExecutor.INSTANCE.
 */
package app.support;

import kotlinx.coroutines.DefaultExecutor;

public final class MainDispatcherLoader2 {
    public static final ResumeScheduler mainDispatcher;

    private static ResumeScheduler loadMainDispatcher2() {
        ResumeScheduler rScheduler;
        int numCpu = CpuInfo.AVAILABLE_PROCESSORS;
        String delayProperty = null;
        boolean boolDelay = false;

        // If reading the property throws a SecurityException, it is treated as absent, which leads
        // to the default executor.
        try {
            delayProperty = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {}

        if (delayProperty != null) {
            // parseBoolean accepts "true" in any case. Every other value, including "1" or "yes",
            // gives false.
            boolDelay = Boolean.parseBoolean(delayProperty);
        }

        if (boolDelay) {
            DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            MainDispatcher mainDispatcher = MainDispatcherLoader.mainDispatcher;
            mainDispatcher.getImmediate();

            if (!(mainDispatcher instanceof ResumeScheduler)) {
                rScheduler = DefaultExecutor.INSTANCE;
            } else {
                rScheduler = (ResumeScheduler) mainDispatcher;
            }
        } else {
            rScheduler = DefaultExecutor.INSTANCE;
        }

        return rScheduler;
    }

    static {
        // Runs a single time per class loading, so changing the property later has no effect.
        mainDispatcher = loadMainDispatcher2();
    }
}
