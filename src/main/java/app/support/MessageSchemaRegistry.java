/*
 * Finds the protobuf runtime schema for a message class, building it once and caching it in a
 * concurrent map shared through the single INSTANCE. On a cache miss, the class is validated and
 * its message info is read. A schema shape is then picked by two choices: message-set wire format
 * or not, and lite or full class. The syntax decides whether an extension schema is supplied.
 */
package app.support;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.ProtoSyntax;
import androidx.datastore.preferences.protobuf.a0;
import androidx.datastore.preferences.protobuf.e0;
import androidx.datastore.preferences.protobuf.j;
import androidx.datastore.preferences.protobuf.o;
import androidx.datastore.preferences.protobuf.s;
import androidx.datastore.preferences.protobuf.z;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaRegistry {
    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();
    public final SchemaInfoFactory schemaInfoFactory;
    /**
     * Keyed by message class. Entries are never removed, so each schema lives as long as the
     * registry does.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

    public MessageSchemaRegistry() {
        this.schemaInfoFactory = new SchemaInfoFactory();
    }

    public final <T> MessageSchema<T> schemaFor(Class<T> cls) {
        Charset charset = o.a;
        if (cls != null) {
            MessageSchema<T> schema = (MessageSchema) this.schemaCache.get(cls);
            if (schema == null) {
                SchemaInfoFactory schemaInfoFactory = this.schemaInfoFactory;
                schemaInfoFactory.getClass();
                Class<?> cls2 = e0.a;
                // Lite classes always pass. Other classes are rejected only when e0.a is non-null
                // and they are not assignable to it, so when it is null any class passes.
                if (!GeneratedMessageLite.class.isAssignableFrom(cls) && cls2 != null && !cls2.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
                MessageInfo messageInfo = schemaInfoFactory.messageInfoFactory.messageInfoFor(cls);
                // Message-set classes get an a0 schema built from the default instance. Full
                // classes need the loaded extension schema and fail with IllegalStateException
                // without it.
                if (messageInfo.isMessageSetWireFormat()) {
                    if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                        schema = new a0<>(e0.d, ExtensionSchemaLoader.emptyRegistry, messageInfo.getDefaultInstance());
                    } else {
                        j fullExtensionSchema = ExtensionSchemaLoader.fullSchema;
                        if (fullExtensionSchema == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                        schema = new a0<>(e0.b, fullExtensionSchema, messageInfo.getDefaultInstance());
                    }
                } else if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    // Proto2 messages are given an extension schema. For any other syntax null is
                    // passed, so no extension support is wired in.
                    if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
                        schema = z.q(messageInfo, SchemaRegistry.liteSchema, s.b, e0.d, ExtensionSchemaLoader.emptyRegistry, FieldInfoFactories.liteFactory);
                    } else {
                        schema = z.q(messageInfo, SchemaRegistry.liteSchema, s.b, e0.d, null, FieldInfoFactories.liteFactory);
                    }
                } else {
                    if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
                        j fullExtensionSchema = ExtensionSchemaLoader.fullSchema;
                        if (fullExtensionSchema == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                        schema = z.q(messageInfo, SchemaRegistry.fullSchema, s.a, e0.b, fullExtensionSchema, FieldInfoFactories.fullFactory);
                    } else {
                        schema = z.q(messageInfo, SchemaRegistry.fullSchema, s.a, e0.c, null, FieldInfoFactories.fullFactory);
                    }
                }
                // Two threads may build a schema for the same class at once. putIfAbsent keeps the
                // first one stored, and the other thread discards its own and returns the stored
                // one, so all callers share one instance.
                MessageSchema<T> existing = (MessageSchema) this.schemaCache.putIfAbsent(cls, schema);
                return existing != null ? existing : schema;
            }
            return schema;
        }
        // A null class fails here with NullPointerException instead of reaching the cache.
        throw new NullPointerException("messageType");
    }
}
