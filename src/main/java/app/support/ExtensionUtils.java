/*
 * Reads a protobuf extension from an extendable message, returning null when the extension is not
 * set instead of the extension's default value.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public final class ExtensionUtils {

    public static final  <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> message, GeneratedMessageLite.e<M, T> extension) {
        return (T) (message.hasExtension(extension) ? message.getExtension( extension) : null);
    }

}
