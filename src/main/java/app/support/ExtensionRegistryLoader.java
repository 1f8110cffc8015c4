package app.support;

public final class ExtensionRegistryLoader {
  // Null when the protobuf ExtensionRegistry class is not on the classpath
  public static final Class<?> extensionRegistryClass;

  static {
    Class<?> e;
    try {
      e = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
    }
    catch(ClassNotFoundException ignored) {
      e = null;
    }

    // The local lets the final field be assigned exactly once on both the found and missing paths
    extensionRegistryClass = e;
  }
}
