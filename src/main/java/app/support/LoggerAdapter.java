/*
 * Log sink that checks tag, subTag and message, then forwards to FormattingKt.write. One global
 * debug flag makes every priority loggable or none.
 */
package app.support;

public final class LoggerAdapter implements LogSink {
  @Override
  public final boolean isLoggable(int priority) {
    return CommonUtils3.debugFlag;
  }

  @Override
  public final void log(int priority, String tag, String subTag, String message, Throwable th) {
    RequiredParams.requireAll(tag, "tag", subTag, "subTag", message, "message");
    // Failures while writing are swallowed, so a logging call never throws to its caller.
    try {
      FormattingKt.write(priority, tag, "", message);
    } catch (Exception e) {}
  }
}
