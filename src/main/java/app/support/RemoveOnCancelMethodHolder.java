package app.support;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelMethodHolder {
  // Looked up reflectively; stays null where the method is not available.
  public static final Method removeOnCancelPolicyMethod;

  static {
      Method method = null;
      try {
          // Any Throwable during the lookup, including linkage errors, leaves the field null, so
          // callers must check for null before invoking it.
          method = ScheduledThreadPoolExecutor.class.getMethod(
                  "setRemoveOnCancelPolicy",
                  boolean.class
          );
      } catch (Throwable ignored) {
      }
      removeOnCancelPolicyMethod = method;
  }
}
