/*
 * Holds a shared empty registry. When the class loads, it tries to create the full extension
 * schema by reflection and leaves fullSchema null if the class cannot be loaded or instantiated.
 */
package app.support;

import androidx.datastore.preferences.protobuf.j;

public final class ExtensionSchemaLoader {
    public static final androidx.datastore.preferences.protobuf.k emptyRegistry = new androidx.datastore.preferences.protobuf.k();
    public static final j<?> fullSchema;

    static {
        j jVar;
        try {
            jVar = (j) Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            jVar = null;
        }
        // Callers must handle a null fullSchema.
        fullSchema = jVar;
    }
}
