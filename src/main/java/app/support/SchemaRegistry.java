/*
 * Loads the full protobuf schema by reflection when that class can be loaded and creates a lite
 * schema; both are built once when the class loads.
 */
package app.support;

public final class SchemaRegistry {
    public static final androidx.datastore.preferences.protobuf.b0 liteSchema;
    public static final ProtoDeserializer fullSchema;

    static {
        ProtoDeserializer schema = null;
        try {
            // Any failure, such as the class being absent or its constructor throwing, leaves
            // fullSchema null, so its readers must check for null.
            schema = (ProtoDeserializer) Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the full schema is optional; without it the field stays null
        }
        fullSchema = schema;
        // Created unconditionally, so liteSchema is always set.
        liteSchema = new androidx.datastore.preferences.protobuf.b0();
    }
}
