/*
 * Converts a Throwable into a plain tree: a message built from the simple class name and message,
 * a copied stack trace, and the cause converted the same way.
 */
package app.support;

public final class ErrorInfo2 {

  public ErrorInfo2 cause;
  public String message;
  public CallerInfo[] stackTrace;

  public ErrorInfo2(Throwable exc) {
    // A null exception message appears as the text null.
    this.message = exc.getClass().getSimpleName() + ": " + exc.getMessage();
    if (exc.getCause() != null) {
      this.cause = new ErrorInfo2(exc.getCause());
    }
    StackTraceElement[] stacktrace = exc.getStackTrace();
    this.stackTrace = new CallerInfo[stacktrace.length];
    for (int i = 0; i < stacktrace.length; i++) {
      this.stackTrace[i] = new CallerInfo(stacktrace[i]);
    }
  }
}
