/*
 * Decides once, when the class loads, whether code runs on a real Android runtime rather than
 * under Robolectric.
 */
package app.support;

public final class PlatformDetector {
  public static final Class<?> MEMORY_CLASS;
  public static final boolean IS_ROBOLECTRIC;

  public static boolean isAndroid() {
    return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
  }

  static {
    Class<?> memoryClass;
    // Any Throwable from loading the class, not only ClassNotFoundException, counts as that class
    // being absent.
    try {
      memoryClass = Class.forName("libcore.io.Memory");
    } catch (Throwable ignored) {
      memoryClass = null;
    }
    MEMORY_CLASS = memoryClass;

    Class<?> robolectric;
    try {
      robolectric = Class.forName("org.robolectric.Robolectric");
    } catch (Throwable ignored) {
      robolectric = null;
    }
    IS_ROBOLECTRIC = (robolectric != null);
  }
}
