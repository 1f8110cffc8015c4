/*
 * Provides a fixed set of executors: a single thread for serial work, another for disk work, a
 * three-thread pool for network calls, and one that posts to the Android main thread. A lazily
 * created shared instance serves callers that are not injected. The injectable constructor builds
 * a new set of threads each time it runs.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AppExecutors {
    public final Executor diskExecutor;
    public final Executor mainExecutor;
    public final Executor networkExecutor;
    public final ExecutorService serialExecutor;

    /**
     * Runs each command later on the main looper through a Handler, so execute returns at once
     * even when called from the main thread.
     */
    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper explicitly, so the executor can be built on any thread,
         * including one without a looper.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            Intrinsics.checkNotNullParameter(command, "command");
            this.mainHandler.post(command);
        }
    }

    private static AppExecutors instance;

    /** The app's one set of executors, for the callers outside the graph; the graph provides it too. */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    @Inject
    public AppExecutors() {
        // Serial and disk work use separate single threads, so a slow disk task does not hold up
        // serial work. Each of these threads runs its own tasks one at a time, in submission
        // order.
        ExecutorService _serialExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(_serialExecutor, "newSingleThreadExecutor()");
        Executor _diskExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(_diskExecutor, "newSingleThreadExecutor()");
        Executor _networkExecutor = Executors.newFixedThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(_networkExecutor, "newFixedThreadPool(3)");
        Executor _mainExecutor = new MainThreadExecutor();
        this.diskExecutor = _diskExecutor;
        this.networkExecutor = _networkExecutor;
        this.serialExecutor = _serialExecutor;
        this.mainExecutor = _mainExecutor;
    }
}
