package app.support;

/**
 * Gives access to a message's default instance and initialization state.
 */
public interface MessageOrBuilder {
   kotlin.reflect.jvm.internal.impl.protobuf.h getDefaultInstanceForType();

   boolean isInitialized();
}
