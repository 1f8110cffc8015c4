/*
 * Callback that receives a LazyJavaClassDescriptor; the nested NoOpClassLoadListener singleton
 * accepts every call and does nothing with it.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

public interface ClassLoadListener {
    void onClassLoaded(LazyJavaClassDescriptor descriptor);

    final class NoOpClassLoadListener implements ClassLoadListener {
        public static final NoOpClassLoadListener INSTANCE = new NoOpClassLoadListener();

        @Override
        public final void onClassLoaded(LazyJavaClassDescriptor descriptor) {}
    }
}
