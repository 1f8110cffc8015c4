/*
 * Bundles the services of one SDK instance. It keeps the instance, its init config and a
 * replaceable cache store, and it builds a logger tagged with the instance ID plus a task handler
 * that reports through that logger.
 */
package app.support;

import app.support.Intrinsics;

import com.moengage.core.internal.executor.TaskHandler;

import java.util.Set;

public final class SdkComponents {
    public RemoteConfig cacheStore;
    public final InitConfig initConfig;
    public final Logger3 logger;
    public final SdkInstance sdkInstance;
    public final TaskHandler taskHandler;

    public SdkComponents(SdkInstance sdkInstance, InitConfig initConfig, RemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(initConfig, "initConfig");
        this.sdkInstance = sdkInstance;
        this.initConfig = initConfig;
        this.cacheStore = remoteConfig;
        LogLevel logLevel = Logger3.globalLogger;
        String subTag = sdkInstance.instanceId;
        Set logSinkSet = AppHelpers.singletonSet(new LogSink(initConfig.logConfig));
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        // The logger must be assigned before the task handler is built from it. sdkInstance must
        // be non-null, because its instanceId is read above.
        this.logger = new Logger3(subTag, logSinkSet);
        this.taskHandler = new TaskHandler(this.logger);
    }

    public final InitConfig getInitConfig() {
        return this.initConfig;
    }
}
