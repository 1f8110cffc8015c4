/*
 * Exposes one shared holder whose default nullability annotation states are built once, from an
 * empty map, when the holder class loads; the interface constant just points at that holder's
 * singleton.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;

public interface AnnotationStates<T> {
    public static final StateDefaults INSTANCE = StateDefaults.INSTANCE;

    public static final class StateDefaults {
        public static final StateDefaults INSTANCE;
        public static final NullabilityAnnotationStatesImpl defaultStates;
        static {
            INSTANCE = new StateDefaults();
            defaultStates =
                    new NullabilityAnnotationStatesImpl<>(kotlin.collections.MapsKt.emptyMap());
        }
    }
}
