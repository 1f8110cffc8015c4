/*
 * Log adapter that filters messages by a configured level and by enablement flags, then prints
 * them through FormattingKt.printLog.
 */
package app.support;

public final class LogSink implements LogAdapter {
    public final LogConfig logConfig;

    public LogSink(LogConfig logConfig) {
        Intrinsics.checkNotNullParameter(logConfig, "logConfig");
        this.logConfig = logConfig;
    }

    @Override
    public final boolean isLoggable(int i) {
        LogConfig logConfig = this.logConfig;
        // A message is loggable only if logging is enabled for release or sectionsActive is set,
        // and the priority does not exceed logConfig.level; with level 4, priority 5 is dropped
        // and 4 passes.
        if (!(logConfig.isEnabledForReleaseBuild || CommonUtils3.sectionsActive) || logConfig.level < i) {
            return false;
        }
        return true;
    }

    @Override
    public final void log(int i, String str, String str2, String str3, Throwable th) {
        RequiredParams.checkParametersNotNull(str, "tag", str2, "subTag", str3, "message");

        // Exceptions from printing are swallowed so that logging does not fail the caller.
        try {
            FormattingKt.printLog(i, str, str2, str3);
        } catch (Exception unused) {}
    }
}
